package com.pritetia.photoeditor

import android.app.Application
import com.pritetia.photoeditor.di.AppComponent
import com.pritetia.photoeditor.di.DaggerAppComponent
import com.pritetia.photoeditor.di.Injector

class App : Application() {

    lateinit var appComponent: AppComponent
        private set
    lateinit var injector: Injector
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = DaggerAppComponent.builder().context(this).build()
        injector = Injector(appComponent)
        appComponent.planManager.init(this)
        appComponent.appConfig.initialize()
    }

    companion object {
        /**
         * The build flag of a store release; off here, so the debug panel and the test ad units show.
         */
        private const val PROD = false

        lateinit var instance: App
            private set

        @JvmName("appInstance")
        fun getInstance(): App = instance

        @JvmStatic
        fun isProd(): Boolean = PROD
    }
}
