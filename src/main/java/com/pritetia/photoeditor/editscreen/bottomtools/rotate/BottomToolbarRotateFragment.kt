/*
 * Shows the rotate and flip tool. The fragment takes its presenter from the image editor component
 * of the app injector and wires four buttons to the matching presenter callbacks. It keeps no
 * state of its own; every action goes to the presenter, which passes it on to its delegate.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.rotate

import android.os.Bundle
import android.widget.TextView
import com.pritetia.mvpbase.BaseFragment
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R

class BottomToolbarRotateFragment : BaseFragment<BottomToolbarRotateFragmentContract.View,
        BottomToolbarRotateFragmentContract.Presenter>(R.layout.fragment_bottom_tools_rotate), BottomToolbarRotateFragmentContract.View {

    override fun initPresenter(): BottomToolbarRotateFragmentContract.Presenter {
        return App.instance.injector.imageEditorComponent.bottomToolbarRotateFragmentPresenter
    }

    /**
     * Listeners are attached after super.onViewCreated, so requireView returns the inflated
     * layout; each click goes straight to one presenter callback.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.b_rotate_left).setOnClickListener { presenter.onRotateLeftClicked() }
        requireView().findViewById<TextView>(R.id.b_rotate_right).setOnClickListener { presenter.onRotateRightClicked() }
        requireView().findViewById<TextView>(R.id.b_flip_horizontal).setOnClickListener { presenter.onFlipHorizontalClicked() }
        requireView().findViewById<TextView>(R.id.b_flip_vertical).setOnClickListener { presenter.onFlipVerticalClicked() }
    }
}
