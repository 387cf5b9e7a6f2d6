/*
 * Keeps an MVP presenter across activity recreation by storing it in a ViewModel scoped to this
 * activity. onCreate takes the stored presenter or builds one through initPresenter, then attaches
 * lifecycle and view; onDestroy detaches both.
 */
package com.pritetia.mvpbase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProviders

abstract class BaseActivity<V : IBaseContract.View, P : IBaseContract.Presenter<V>> : AppCompatActivity(), IBaseContract.View, LifecycleOwner {

    /**
     * lateinit and assigned in onCreate, so reading it before onCreate throws.
     */
    protected lateinit var presenter: P

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProviders
            .of(this)[BaseViewModel::class.java] as BaseViewModel<V, P>
        // A ViewModel with no presenter means a first creation, so only this branch calls
        // onPresenterCreated; after recreation the else branch reuses the kept presenter.
        if (model.getPresenter() == null) {
            model.setPresenter(initPresenter())
            presenter = model.getPresenter()!!
            presenter.attachLifecycle(lifecycle)
            presenter.attachView(this as V)
            presenter.onPresenterCreated()
        } else {
            presenter = model.getPresenter()!!
            presenter.attachLifecycle(lifecycle)
            presenter.attachView(this as V)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
    }

    protected abstract fun initPresenter(): P
}
