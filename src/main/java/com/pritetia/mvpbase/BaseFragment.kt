/*
 * Gives a fragment the same presenter handling, tied to its view. The presenter is fetched or
 * created from a fragment-scoped ViewModel in onViewCreated and detached in onDestroyView, so it
 * outlives view recreation.
 */
package com.pritetia.mvpbase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders

abstract class BaseFragment<V : IBaseContract.View, P : IBaseContract.Presenter<V>>(contentLayoutId: Int) : Fragment(contentLayoutId), LifecycleOwner, IBaseContract.View {

    /**
     * Anyone can read it, but only this class and its subclasses can set it; it stays unset until
     * onViewCreated runs.
     */
    lateinit var presenter: P
        protected set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = ViewModelProviders
            .of(this)[BaseViewModel::class.java] as BaseViewModel<V, P>
        // onPresenterCreated runs only when the ViewModel had no presenter yet.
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

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
    }

    protected abstract fun initPresenter(): P

}
