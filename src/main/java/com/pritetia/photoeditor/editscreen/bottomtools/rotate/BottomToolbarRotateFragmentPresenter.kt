package com.pritetia.photoeditor.editscreen.bottomtools.rotate

import com.pritetia.mvpbase.BasePresenter

/**
 * Rotate tool presenter that forwards the button clicks to the delegate
 */
class BottomToolbarRotateFragmentPresenter(
        private val presenterDelegate : IBottomToolbarRotateFragmentPresenter
) : BasePresenter<BottomToolbarRotateFragmentContract.View>(),
        BottomToolbarRotateFragmentContract.Presenter,
        IBottomToolbarRotateFragmentPresenter by presenterDelegate {
}
