/*
 * Fills the export screen once the export bitmap is ready. It shows the preview, registers a close
 * listener and subscribes to plan results after refreshing the plan. The subscription is held in
 * the interactor's composite and in a ref the close listener uses to drop it.
 */
package com.pritetia.photoeditor.editscreen

import android.graphics.Bitmap

import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.exportscreen.IExportScreen
import com.pritetia.photoeditor.utils.AnalyticUtil

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class PrepareViewBitmapHandler(val interactor: EditScreenInteractor,
                                        val exportScreenView: IExportScreen
) : Function1<Bitmap, Unit> {
    override fun invoke(exportBitmap: Bitmap) {
        exportScreenView.setPreviewBitmap(exportBitmap)

        // Filled in after subscribing; the close listener reads it when the screen closes.
        val planDisposable = Ref.ObjectRef<Disposable?>()
        // Added before subscribing, so a close at any later point still finds and removes the
        // subscription.
        exportScreenView.addOnCloseListener(CloseListener(this, planDisposable))

        // Read once, so the consumer's banner choice and the pane check below agree.
        val isTimeToRequestFeedback = interactor.isTimeToRequestFeedback()

        interactor.planManager.refreshPlan()
        // The disposable goes through keep with the composite, and errors only reach
        // PrintStackTrace.
        planDisposable.element = interactor.planManager.onPlanObtained()
                .subscribe(PlanWatermarkConsumer(this, isTimeToRequestFeedback), Consumer(PrintStackTrace)).keep(interactor.compositeDisposable)

        if (isTimeToRequestFeedback) {
            exportScreenView.showRequestReviewPane(true, FeedbackViewListener(this))
            AnalyticUtil.onRequestFeedbackPaneShown()
        }
    }
}
