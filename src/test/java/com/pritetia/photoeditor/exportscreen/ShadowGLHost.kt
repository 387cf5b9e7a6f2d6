package com.pritetia.photoeditor.exportscreen

import android.opengl.GLSurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL

/**
 * A plain GL host for Robolectric, which has no GL context: no GL thread is started; queued GL
 * events and the renderer's callbacks run at once on the calling thread, and the GL calls in them
 * are Robolectric's no-ops (glReadPixels leaves its buffer at zeros). While they run, EGL (the
 * test EGLContext) reports a current context, as it does on a real GL thread.
 */
@Implements(GLSurfaceView::class)
class ShadowGLHost : ShadowSurfaceView() {

    @RealObject
    private lateinit var view: GLSurfaceView
    private var renderer: GLSurfaceView.Renderer? = null
    private var width = -1
    private var height = -1

    @Implementation
    protected fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
        inGL { renderer.onSurfaceCreated(null, null) }
    }

    @Implementation
    protected fun setEGLContextClientVersion(version: Int) = Unit

    @Implementation
    protected fun setRenderMode(renderMode: Int) = Unit

    @Implementation
    protected fun queueEvent(event: Runnable) = inGL {
        followSurfaceSize()
        event.run()
    }

    @Implementation
    protected fun requestRender() = inGL {
        followSurfaceSize()
        renderer?.onDrawFrame(null)
    }

    /** The surface takes the view's size, as a real surface does once the view is laid out. */
    private fun followSurfaceSize() {
        val renderer = renderer ?: return
        if (view.width != width || view.height != height) {
            width = view.width
            height = view.height
            renderer.onSurfaceChanged(null, width, height)
        }
    }

    @Implementation
    protected fun onPause() = Unit

    @Implementation
    protected fun onResume() = Unit

    @Implementation
    protected override fun onAttachedToWindow() = Unit

    @Implementation
    protected fun onDetachedFromWindow() = Unit

    companion object {
        private val context = object : EGLContext() {
            override fun getGL(): GL? = null
        }

        private fun inGL(work: () -> Unit) {
            val outer = EGLContext.current
            EGLContext.current = context
            try {
                work()
            } finally {
                EGLContext.current = outer
            }
        }
    }
}
