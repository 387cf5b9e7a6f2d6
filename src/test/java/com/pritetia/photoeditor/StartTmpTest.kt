package com.pritetia.photoeditor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTmpTest {
    @Test fun start() {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(PhotoEditorActivity::class.java).setup()
        val activity = controller.get()
        fun dump(v: View, d: Int) {
            val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
            println("  ".repeat(d) + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + (if (v is TextView) " '" + v.text + "'" else ""))
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
        }
        dump(activity.window.decorView, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("AFTER 2s dest=" + androidx.navigation.Navigation.findNavController(activity, com.pritetia.mobile.picverse.R.id.nav_host_fragment).currentDestination + " ver=" + App.instance.appComponent.preferencesManager.lastShownOnboardingVersion + " plan=" + App.instance.appComponent.planManager.plan)
        val host0 = activity.supportFragmentManager.findFragmentById(com.pritetia.mobile.picverse.R.id.nav_host_fragment)!!
        for (i in 1..5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); println("STEP $i " + host0.childFragmentManager.fragments) }
        val host = activity.supportFragmentManager.findFragmentById(com.pritetia.mobile.picverse.R.id.nav_host_fragment)!!
        host.childFragmentManager.executePendingTransactions()
        println("FRAGS " + host.childFragmentManager.fragments)
        dump(activity.window.decorView, 0)
    }
}
