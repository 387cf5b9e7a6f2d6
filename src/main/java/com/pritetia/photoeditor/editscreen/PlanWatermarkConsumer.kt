/*
 * Applies each plan to the export screen. It sets watermark visibility from the interactor and,
 * unless the feedback pane is due, shows a banner ad based on whether the plan is free.
 */
package com.pritetia.photoeditor.editscreen

import com.pritetia.photoeditor.utils.Plan

import io.reactivex.functions.Consumer

internal class PlanWatermarkConsumer(private val handler: PrepareViewBitmapHandler,
                                     private val isTimeToRequestFeedback: Boolean) : Consumer<Plan> {
    override fun accept(plan: Plan) {
        handler.exportScreenView.setWatermarkVisibility(handler.interactor.drawWatermark)
        // Fixed at construction, so the banner and feedback pane are never both requested.
        if (!isTimeToRequestFeedback) {
            handler.exportScreenView.showBannerAd(plan.isFree, handler.interactor.adLoader)
        }
    }
}
