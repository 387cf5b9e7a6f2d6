/*
 * Hosts the photo preview: a GL surface that draws the edited image, an aspect-ratio container
 * sized from the image's or transform's output ratio, and a crop frame overlay. Calls through the
 * IEditPhotoView methods are forwarded to the GL surface, and each parameter change is followed by
 * a render request. Touches on this view go to one lazily created gesture detector, whose target
 * rectangle is recomputed on every layout and whose events reach the registered gesture listeners.
 * Opening crop mode removes that detector as the touch listener, and exiting crop mode puts it
 * back.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritetia.coreutils.getRelativeLeft
import com.pritetia.coreutils.getRelativeTop
import com.pritetia.cropview.CropFrameView
import com.pritetia.cropview.ICropFrameEventListener
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.IImage
import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.core.PreviewParam
import com.pritetia.photoeditor.core.RenderingParam
import com.pritetia.photoeditor.editscreen.IEditPhotoView
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropMode
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropModeType
import com.pritetia.photoeditor.glrendering.view.EditPhotoGLSurfaceView
import com.pritetia.photoeditor.uibase.GestureDetector
import com.pritetia.photoeditor.uibase.IGestureListener
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.uicomponents.AspectRatioFrameLayout

class PhotoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IEditPhotoView {

    /**
     * The listener list and the view rectangle both live on this one instance, so every add,
     * remove and layout pass works on the same detector.
     */
    private val gestureOnTouchListener: GestureDetector by lazy {
        // Handler is bound to the current thread's looper, falling back to the main looper.
        GestureDetector(Handler(Looper.myLooper() ?: Looper.getMainLooper()))
    }

    init {
        // Inflating here, before onFinishInflate and onLayout run, makes the child ids used by the
        // findViewById lookups below available.
        LayoutInflater.from(context).inflate(R.layout.view_photo_preview, this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //setup gesture listener here as view coordinates are available here.
        val previewContainer = findViewById<FrameLayout>(R.id.preview_container_container)
        // Offsets are measured against the outer container's parent, and the rectangle spans
        // preview_container. For example, left 40, top 100, width 600 and height 400 give (40,
        // 100, 640, 500).
        val parentView = previewContainer.parent as View
        val newLeft = findViewById<AspectRatioFrameLayout>(R.id.preview_container).getRelativeLeft(parentView)
        val newTop = findViewById<AspectRatioFrameLayout>(R.id.preview_container).getRelativeTop(parentView)
        val newRight = newLeft + findViewById<AspectRatioFrameLayout>(R.id.preview_container).width
        val newBottom = newTop + findViewById<AspectRatioFrameLayout>(R.id.preview_container).height
        gestureOnTouchListener.viewRect.set(newLeft, newTop, newRight, newBottom)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Crop frame resizes and moves are only logged to analytics. A long press is sent to every
        // gesture listener as onLongPressEnd, so listeners still hear of it while openCropMode has
        // the detector removed.
        findViewById<CropFrameView>(R.id.crop_view).setEventListener(object : ICropFrameEventListener {
            override fun onFrameResized() {
                AnalyticUtil.onCropFrameResized()
            }

            override fun onFrameMoved() {
                AnalyticUtil.onCropFrameMoved()
            }

            override fun onFrameLongPressed() {
                gestureOnTouchListener.gestureListeners.forEach(IGestureListener::onLongPressEnd)
            }
        })

        // openCropMode and exitCropMode later remove and restore this same listener.
        setOnTouchListener(gestureOnTouchListener)
    }

    override fun addGestureListener(gestureListener: IGestureListener) {
        gestureOnTouchListener.gestureListeners.add(gestureListener)
    }

    override fun removeGestureListener(gestureListener: IGestureListener) {
        gestureOnTouchListener.gestureListeners.remove(gestureListener)
    }

    override fun setImage(image: IImage) {
        // The container's aspect ratio is updated before the image is handed to the GL surface,
        // and no render is requested here.
        findViewById<AspectRatioFrameLayout>(R.id.preview_container).setAspectRatio(image.transform.outputSize.ratio)
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).setImage(image)
    }

    override fun setParams(params: Map<RenderingParam, Any?>) {
        // The new values are applied first and a render is requested after, so they get drawn.
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).setParams(params)
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).requestRender()
    }

    override fun setPreviewParams(params: Map<PreviewParam, Any?>) {
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).setPreviewParams(params)
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).requestRender()
    }

    override fun setTransform(transform: ITransform) {
        findViewById<AspectRatioFrameLayout>(R.id.preview_container).setAspectRatio(transform.outputSize.ratio)
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).setTransform(transform)
    }

    override fun getCurrentFrame(onFrame: (Bitmap) -> Unit) {
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).getCurrentFrame(onFrame)
    }

    override fun getCurrentFrameOriginalSize(
        image: IImage,
        watermarkBitmap: Bitmap?,
        onFrame: (Bitmap) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // This method returns nothing, so the frame or the failure comes back only through onFrame
        // or onError.
        findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).getCurrentFrameOriginalSize(
            image,
            watermarkBitmap,
            onFrame,
            onError
        )
    }

    override fun openCropMode(cropMode: CropMode) {
        // free crop mode has no fixed aspect ratio (-1)
        val aspectRatio = if (cropMode.type == CropModeType.FREE) -1f else cropMode.aspectRatio

        findViewById<CropFrameView>(R.id.crop_view).show(aspectRatio)
        // With the touch listener cleared, the gesture detector stops handling touches on this
        // view until exitCropMode restores it.
        setOnTouchListener(null)
    }

    override fun getCropRect(): RectF {
        return findViewById<CropFrameView>(R.id.crop_view).getCropRect()
    }

    override fun exitCropMode() {
        findViewById<CropFrameView>(R.id.crop_view).hide()
        setOnTouchListener(gestureOnTouchListener)
    }

    override fun openBlurMode() {
        // The blur, scale and shift helpers all go through setPreviewParams, so each change also
        // requests a render. The shift sets both axes in one map.
        setPreviewParams(mapOf(PreviewParam.BLUR_DRAW_CONTROLS to true))
    }

    override fun exitBlurMode() {
        setPreviewParams(mapOf(PreviewParam.BLUR_DRAW_CONTROLS to false))
    }

    override fun setPreviewScale(scale: Float) {
        setPreviewParams(mapOf(PreviewParam.PREVIEW_SCALE to scale))
    }

    override fun setPreviewShift(xShift: Float, yShift: Float) {
        setPreviewParams(mapOf(
            PreviewParam.PREVIEW_SHIFT_X to xShift,
            PreviewParam.PREVIEW_SHIFT_Y to yShift
        ))
    }
}
