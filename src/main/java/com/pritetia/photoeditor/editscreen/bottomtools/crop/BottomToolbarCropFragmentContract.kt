/*
 * Pairs the crop toolbar's view and presenter types; the presenter also carries the crop mode
 * callback.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop

import com.pritetia.mvpbase.IBaseContract

interface BottomToolbarCropFragmentContract : IBaseContract {

    interface View : IBaseContract.View

    interface Presenter : IBaseContract.Presenter<View>, IBottomToolbarCropFragmentPresenter
}
