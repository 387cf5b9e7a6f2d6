/*
 * A GLSurfaceView that implements the preview-view interface by forwarding each call to an
 * EditPhotoGLSurfaceViewRenderer built in init. The init block reads minimum padding from XML
 * attributes. It then hands EditPhotoRenderer two callbacks: one posts work onto the GL thread
 * with queueEvent, and the other triggers requestRender. The view asks for an OpenGL ES 2.0
 * context and draws only on demand, so nothing appears until a render is requested. onPause pauses
 * the renderer after the GL thread.
 */
package com.pritetia.photoeditor.glrendering.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.util.AttributeSet

import com.pritetia.coreutils.RawTextLoader
import com.pritetia.photoeditor.core.IEditPhotoPreviewSettings
import com.pritetia.photoeditor.core.IEditPhotoPreviewView
import com.pritetia.photoeditor.core.IImage
import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.core.PreviewParam
import com.pritetia.photoeditor.core.RenderingParam
import com.pritetia.photoeditor.glrendering.R
import com.pritetia.photoeditor.glrendering.opengl.EditPhotoGLSurfaceViewRenderer
import com.pritetia.photoeditor.glrendering.opengl.EditPhotoRenderer

/**
 * View для редактора фото с OpenGL.
 */
class EditPhotoGLSurfaceView(context: Context, attrs: AttributeSet?) :
        GLSurfaceView(context, attrs),
        IEditPhotoPreviewView {

    private val editPhotoViewRenderer: IEditPhotoPreviewSettings

    override fun setImage(image: IImage) {
        editPhotoViewRenderer.setImage(image)
    }

    override fun setParams(params: Map<RenderingParam, Any?>) {
        editPhotoViewRenderer.setParams(params)
    }

    override fun setPreviewParams(params: Map<PreviewParam, Any?>) {
        editPhotoViewRenderer.setPreviewParams(params)
    }

    override fun setTransform(transform: ITransform) {
        editPhotoViewRenderer.setTransform(transform)
    }

    /**
     * Nothing is returned; the frame reaches the caller only through onFrame.
     */
    override fun getCurrentFrame(onFrame: (Bitmap) -> Unit) {
        editPhotoViewRenderer.getCurrentFrame(onFrame)
    }

    override fun getCurrentFrameOriginalSize(
            image: IImage,
            watermarkBitmap: Bitmap?,
            onFrame: (Bitmap) -> Unit,
            onError: (Exception) -> Unit
    ) {
        editPhotoViewRenderer.getCurrentFrameOriginalSize(image, watermarkBitmap, onFrame, onError)
    }

    /**
     * Kept as a lambda so onPause can reach glRenderer.pause(), since the stored field is typed
     * only as IEditPhotoPreviewSettings.
     */
    private val pauseGLRenderer: () -> Unit

    /**
     * Code-only constructor: with null attrs, both padding attributes fall back to 0.
     */
    constructor(context: Context) : this(context, null)

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EditPhotoGLSurfaceView, 0, 0)
        val minPaddingHorizontal = styledAttributes.getDimensionPixelOffset(R.styleable.EditPhotoGLSurfaceView_minPaddingHorizontal, 0)
        val minPaddingBottom = styledAttributes.getDimensionPixelOffset(R.styleable.EditPhotoGLSurfaceView_minPaddingBottom, 0)
        styledAttributes.recycle()
        // The same horizontal value goes to left and right, top is always 0, and bottom comes from
        // its own attribute.
        val minPadding = Rect(minPaddingHorizontal, 0, minPaddingHorizontal, minPaddingBottom)
        // queueEvent runs the handler on the render thread, so the renderer can touch GL state
        // from calls made on other threads.
        val doInGLThread: ((() -> Unit) -> Unit) = { handler: () -> Unit -> queueEvent{ handler() } }
        val requestRender = { requestRender() }
        val rawTextLoader = RawTextLoader(resources)
        val editPhotoRenderer = EditPhotoRenderer(doInGLThread, requestRender, rawTextLoader, minPadding)
        // The same EditPhotoRenderer instance fills both constructor parameters.
        val glRenderer = EditPhotoGLSurfaceViewRenderer(editPhotoRenderer, editPhotoRenderer)
        editPhotoViewRenderer = glRenderer
        pauseGLRenderer = { glRenderer.pause() }

        // GLSurfaceView requires this before setRenderer. Setting renderMode is allowed only after
        // setRenderer, so these three steps must keep this order.
        setEGLContextClientVersion(2)
        setRenderer(glRenderer)
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    override fun onPause() {
        // super pauses the GL thread first, and then the renderer's own pause runs.
        super.onPause()
        pauseGLRenderer()
    }
}
