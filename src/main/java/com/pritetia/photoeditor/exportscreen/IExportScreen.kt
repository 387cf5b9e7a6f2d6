/*
 * Moxy view contract for the export screen, which ExportView implements: setters for preview,
 * watermark, button states and the shared ad-or-feedback slot, plus close-listener registration,
 * problem reporting and opening the store page.
 */
package com.pritetia.photoeditor.exportscreen

import android.graphics.Bitmap

import com.pritetia.photoeditor.uibase.OnCloseListener
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.Plan

import moxy.MvpView

interface IExportScreen : MvpView {
    fun setPreviewBitmap(previewBitmap: Bitmap)
    fun setWatermarkVisibility(visible: Boolean)
    fun showBannerAd(show: Boolean, adLoader: IAdLoader)
    /**
     * listener may be left null only when show is false.
     */
    fun showRequestReviewPane(show: Boolean, listener: RequestFeedbackViewListener? = null)
    fun setListener(listener: ExportViewListener)
    fun setSaveButtonEnabled(enabled: Boolean)
    fun setShareButtonEnabled(enabled: Boolean)

    fun addOnCloseListener(listener: OnCloseListener)
    fun removeOnCloseListener(listener: OnCloseListener)
    fun sendReportProblem(plan: Plan)

    fun openPicverseInGooglePlay()
}
