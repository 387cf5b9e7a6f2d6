package com.pritetia.photoeditor.exportscreen

import android.filterfw.core.GLEnvironment
import android.filterfw.core.GLFrame
import android.filterfw.core.ShaderProgram
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.util.ReflectionHelpers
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

    /**
     * The real view, read for its laid-out width and height.
     */
    @RealObject
    private lateinit var view: GLSurfaceView
    private var renderer: GLSurfaceView.Renderer? = null
    /**
     * Starting at -1 means the first check always calls onSurfaceChanged, even for a 0x0 view.
     */
    private var width = -1
    private var height = -1

    @Implementation
    protected fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
        // onSurfaceCreated runs at once with a null GL and config. The renderer must not rely on
        // either.
        inGL { renderer.onSurfaceCreated(null, null) }
    }

    /**
     * No GL thread exists, so there is nothing to configure.
     */
    @Implementation
    protected fun setEGLContextClientVersion(version: Int) = Unit

    @Implementation
    protected fun setRenderMode(renderMode: Int) = Unit

    @Implementation
    protected fun queueEvent(event: Runnable) = inGL {
        // The size is checked before every event, so onSurfaceChanged always runs before work that
        // follows a relayout.
        followSurfaceSize()
        event.run()
    }

    @Implementation
    protected fun requestRender() = inGL {
        followSurfaceSize()
        // Before setRenderer this draws nothing.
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

    /**
     * There is no GL thread to stop or restart.
     */
    @Implementation
    protected fun onPause() = Unit

    @Implementation
    protected fun onResume() = Unit

    /**
     * Override is required because ShadowSurfaceView declares this too. Attach handling is
     * skipped.
     */
    @Implementation
    protected override fun onAttachedToWindow() = Unit

    @Implementation
    protected fun onDetachedFromWindow() = Unit

    companion object {
        /**
         * Only whether a context is current is read. getGL returns null.
         */
        private val context = object : EGLContext() {
            override fun getGL(): GL? = null
        }

        private fun inGL(work: () -> Unit) {
            // The outer context is saved, so nested calls restore it, and finally restores it even
            // when the work throws.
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

/**
 * The GL environment of android.media.effect (filterfw), whose checks are native: a context is
 * active while the GL host runs GL work.
 */
@Implements(className = "android.filterfw.core.GLEnvironment", isInAndroidSdk = false)
class ShadowGLEnvironment {
    @Implementation protected fun nativeAllocate(): Boolean = true
    /**
     * Init and the activity checks succeed only inside inGL, as they would on a GL thread.
     */
    @Implementation protected fun nativeInitWithCurrentContext(): Boolean = EGLContext.current != null
    @Implementation protected fun nativeIsActive(): Boolean = EGLContext.current != null
    @Implementation protected fun nativeIsContextActive(): Boolean = EGLContext.current != null
    /**
     * Activate and deactivate always succeed and leave the current context unchanged.
     */
    @Implementation protected fun nativeActivate(): Boolean = true
    @Implementation protected fun nativeDeactivate(): Boolean = true

    companion object {
        @JvmStatic
        @Implementation
        fun nativeIsAnyContextActive(): Boolean = EGLContext.current != null
    }
}

/** filterfw's GL frames: their native GL work succeeds as a no-op, like the other GL calls here. */
@Implements(className = "android.filterfw.core.GLFrame", isInAndroidSdk = false)
class ShadowGLFrame {
    @Implementation protected fun nativeAllocate(env: GLEnvironment?, w: Int, h: Int): Boolean = true
    @Implementation protected fun nativeAllocateWithTexture(env: GLEnvironment?, t: Int, w: Int, h: Int): Boolean = true
    @Implementation protected fun nativeAllocateWithFbo(env: GLEnvironment?, t: Int, w: Int, h: Int): Boolean = true
    @Implementation protected fun nativeAllocateExternal(env: GLEnvironment?): Boolean = true
    @Implementation protected fun nativeDeallocate(): Boolean = true
    @Implementation protected fun setNativeViewport(x: Int, y: Int, w: Int, h: Int): Boolean = true
    @Implementation protected fun generateNativeMipMap(): Boolean = true
    @Implementation protected fun setNativeTextureParam(p: Int, v: Int): Boolean = true
    @Implementation protected fun nativeResetParams(): Boolean = true
    @Implementation protected fun nativeFocus(): Boolean = true
    @Implementation protected fun nativeReattachTexToFbo(): Boolean = true
    @Implementation protected fun nativeDetachTexFromFbo(): Boolean = true
    @Implementation protected fun nativeCopyFromGL(frame: GLFrame?): Boolean = true
    @Implementation protected fun setNativeBitmap(bitmap: Bitmap?, size: Int): Boolean = true
    @Implementation protected fun getNativeBitmap(bitmap: Bitmap?): Boolean = true
}

/** filterfw's shader programs: their native GL work succeeds as a no-op, like the other GL calls here. */
@Implements(className = "android.filterfw.core.ShaderProgram", isInAndroidSdk = false)
class ShadowShaderProgram {
    @Implementation protected fun allocate(env: GLEnvironment?, vertex: String?, fragment: String?): Boolean = true
    @Implementation protected fun deallocate(): Boolean = true
    @Implementation protected fun compileAndLink(): Boolean = true
    @Implementation protected fun shaderProcess(inputs: Array<GLFrame?>?, output: GLFrame?): Boolean = true
    @Implementation protected fun setUniformValue(name: String?, value: Any?): Boolean = true
    @Implementation protected fun setSourceRegion(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Boolean = true
    @Implementation protected fun setTargetRegion(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Boolean = true
    @Implementation protected fun setShaderClearsOutput(clears: Boolean): Boolean = true
    @Implementation protected fun setShaderBlendEnabled(enable: Boolean): Boolean = true
    @Implementation protected fun setShaderBlendFunc(src: Int, dst: Int): Boolean = true
    @Implementation protected fun setShaderClearColor(r: Float, g: Float, b: Float): Boolean = true
    @Implementation protected fun setShaderDrawMode(mode: Int): Boolean = true
    @Implementation protected fun setShaderTileCounts(x: Int, y: Int): Boolean = true
    @Implementation protected fun setShaderVertexCount(count: Int): Boolean = true
    @Implementation protected fun beginShaderDrawing(): Boolean = true

    companion object {
        /** The identity program of the transform effects: a program object whose GL work is the no-ops above. */
        @JvmStatic
        @Implementation
        fun nativeCreateIdentity(env: GLEnvironment?): ShaderProgram = ReflectionHelpers.callConstructor(ShaderProgram::class.java)
    }
}

/** The media scanner, which Robolectric only records: it scans the saved files and answers with each one's Uri. */
@Implements(android.media.MediaScannerConnection::class)
class ShadowMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: android.content.Context, paths: Array<String>, mimeTypes: Array<String>?, callback: android.media.MediaScannerConnection.OnScanCompletedListener?) {
            // The callback runs synchronously for each path, in order, before scanFile returns. A
            // null callback does nothing, and mimeTypes is ignored.
            paths.forEach { callback?.onScanCompleted(it, android.net.Uri.fromFile(java.io.File(it))) }
        }
    }
}
