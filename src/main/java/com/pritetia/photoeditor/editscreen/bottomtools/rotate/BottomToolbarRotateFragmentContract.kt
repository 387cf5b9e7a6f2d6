/*
 * MVP contract for the rotate tool: View adds nothing, and Presenter combines the base presenter
 * with the four rotate and flip click callbacks.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.rotate

import com.pritetia.mvpbase.IBaseContract

/**
 * Contract of the rotate tool fragment
 */
interface BottomToolbarRotateFragmentContract : IBaseContract {

    interface View : IBaseContract.View {
    }

    interface Presenter : IBaseContract.Presenter<View>, IBottomToolbarRotateFragmentPresenter {
    }
}
