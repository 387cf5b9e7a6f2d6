/*
 * Defines the MVP contract for the bottom main toolbar. The View methods let the presenter
 * animate, mark, badge and gate tool buttons, while Presenter adds checkFeaturesVersions to its
 * inherited interfaces.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import com.pritetia.mvpbase.IBaseContract

interface BottomMainToolbarFragmentContract : IBaseContract {

    interface View : IBaseContract.View {

        fun showStartAnimation()

        fun setToolGroupChanged(toolGroup: ToolGroup, isChanged: Boolean)

        fun showToolGroupBadge(tool: ToolGroup)

        fun showOnboardingDialog(toolGroup: ToolGroup)

        fun setPaywallButtonVisibility(visible: Boolean)
    }

    interface Presenter :
        IBaseContract.Presenter<BottomMainToolbarFragmentContract.View>,
        IBottomMainToolbarFragmentPresenter {

        fun checkFeaturesVersions()
    }
}
