/*
 * Offer screen commands. The latest setViewState and setBackgroundImage calls are replayed to a
 * reattached view, while purchase and exit run once.
 */
package com.pritetia.photoeditor.offerscreen

import com.pritetia.photoeditor.utils.IPlanManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface OfferView : MvpView {
    fun setViewState(viewModel: OfferViewModel)

    fun setBackgroundImage(picUrl: String, picCropType: PicCropType)

    @OneExecution
    fun launchPurchaseFlow(planManager: IPlanManager, sku: String)

    @OneExecution
    fun exit()
}
