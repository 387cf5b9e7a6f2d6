/*
 * Wraps a delegate in the presenter base class; through Kotlin delegation, each crop mode
 * selection goes unchanged to that delegate.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop

import com.pritetia.mvpbase.BasePresenter

class BottomToolbarCropFragmentPresenter(private val presenterDelegate: IBottomToolbarCropFragmentPresenter) :
    BasePresenter<BottomToolbarCropFragmentContract.View>(),
    BottomToolbarCropFragmentContract.Presenter,
    IBottomToolbarCropFragmentPresenter by presenterDelegate
