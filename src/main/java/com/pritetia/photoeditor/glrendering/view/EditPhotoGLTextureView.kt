/*
 * A GLTextureView that builds the photo-editing renderer chain itself and forwards every editing,
 * preview and frame-capture request to it. Its constructor reads the highlight color attribute,
 * creates an EditPhotoRenderer whose callbacks queue tasks onto the GL thread and request a
 * redraw, wraps it in an EditPhotoGLTextureViewRenderer, and installs that wrapper as the view's
 * renderer with an ES 2 context. onPause also pauses the wrapper, and size changes are passed to
 * registered listeners after the superclass handles them.
 */
package com.pritetia.photoeditor.glrendering.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet

import com.pritetia.coreutils.Size
import com.pritetia.gltextureview.GLTextureView
import com.pritetia.photoeditor.core.IEditPhotoPreviewSettings
import com.pritetia.photoeditor.core.IEditPhotoPreviewView
import com.pritetia.photoeditor.core.IImage
import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.core.PreviewParam
import com.pritetia.photoeditor.core.RenderingParam
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.EditPhotoGLTextureViewRenderer
import com.pritetia.photoeditor.glrendering.opengl.EditPhotoRenderer

import e.j.b.ResourceWrapper

/**
 * View для рендеринга изображения с помощью OpenGL
 */
class EditPhotoGLTextureView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        GLTextureView(context, attrs), IEditPhotoPreviewView {

    // Captures the wrapper so onPause can pause it while the field below is typed only as the
    // settings interface.
    private val pauseGLRenderer: () -> Unit

    // The same object as the wrapper, so the cast to GLTextureView.Renderer below works only while
    // the wrapper also implements that interface.
    private val editPhotoViewRenderer: IEditPhotoPreviewSettings

    // Listeners are called in registration order; addOnSizeChangeListener keeps duplicates out.
    private val onSizeChangedListeners = mutableListOf<(Int, Int, Int, Int) -> Unit>()

    init {
        val arr: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.EditPhotoGLTextureView,
                0,
                0
        )
        // Falls back to white when the layout does not set highlightColor.
        val highlightColor = arr.getColor(R.styleable.EditPhotoGLTextureView_highlightColor, Color.WHITE)
        arr.recycle()

        val resourceWrapper = ResourceWrapper(resources)
        // queueEvent runs a task on the GL thread, and requestRender asks for one more frame.
        val editPhotoRenderer =
                EditPhotoRenderer({ task -> queueEvent(task) }, { requestRender() }, resourceWrapper, highlightColor)
        // The same EditPhotoRenderer fills both constructor arguments.
        val textureViewRenderer = EditPhotoGLTextureViewRenderer(editPhotoRenderer, editPhotoRenderer)
        editPhotoViewRenderer = textureViewRenderer
        pauseGLRenderer = { textureViewRenderer.pause() }

        // Asks for an OpenGL ES 2.0 context, matching the GLES20 calls made by the renderers.
        setEGLContextClientVersion(2)
        setRenderer(editPhotoViewRenderer as GLTextureView.Renderer)
        setRenderMode(0)
    }

    // Measured size, which is zero in both dimensions before the first measure pass.
    override val size: Size get() = Size(measuredWidth, measuredHeight)

    /**
     * Остановка рендеринга
     */
    override fun onPause() {
        super.onPause()
        // The view's own pause runs first, then the wrapper is paused.
        pauseGLRenderer()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each listener gets the new width and height followed by the old ones.
        onSizeChangedListeners.forEach { it(w, h, oldw, oldh) }
    }

    // The result or error reaches the caller only through the callbacks the wrapper invokes.
    override fun getCurrentFrame(onFrame: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
        editPhotoViewRenderer.getCurrentFrame(onFrame, onError)
    }

    override fun getCurrentFrameOriginalSize(
            image: IImage,
            outputBitmap: Bitmap?,
            onFrame: (Bitmap) -> Unit,
            onError: (Exception) -> Unit
    ) {
        editPhotoViewRenderer.getCurrentFrameOriginalSize(image, outputBitmap, onFrame, onError)
    }

    override fun getTransformedImage(onFrame: (Bitmap) -> Unit) {
        editPhotoViewRenderer.getTransformedImage(onFrame)
    }

    override fun setImage(image: IImage) {
        editPhotoViewRenderer.setImage(image)
    }

    override fun setParams(params: Map<RenderingParam, *>) {
        editPhotoViewRenderer.setParams(params)
    }

    override fun setTransform(transform: ITransform) {
        editPhotoViewRenderer.setTransform(transform)
    }

    override fun setPreviewParams(params: Map<PreviewParam, *>) {
        editPhotoViewRenderer.setPreviewParams(params)
    }

    override fun setSkippedRenderingSteps(renderingSteps: List<PreviewParam>) {
        editPhotoViewRenderer.setSkippedRenderingSteps(renderingSteps)
    }

    override fun addOnSizeChangeListener(onSizeChange: (Int, Int, Int, Int) -> Unit) {
        // A listener already present, as judged by equals, is not added twice, so it is notified
        // once per size change.
        if (!onSizeChangedListeners.contains(onSizeChange)) {
            onSizeChangedListeners.add(onSizeChange)
        }
    }

    override fun removeOnSizeChangeListener(onSizeChange: (Int, Int, Int, Int) -> Unit) {
        // Removing a listener that was never added does nothing.
        onSizeChangedListeners.remove(onSizeChange)
    }
}
