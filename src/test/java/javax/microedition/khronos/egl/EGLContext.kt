// Stands in for android-all's javax.microedition.khronos.egl.EGLContext in tests: the real one
// loads EGL's native library, which this JVM lacks, and Robolectric does not instrument javax.
package javax.microedition.khronos.egl

import javax.microedition.khronos.opengles.GL

/**
 * An EGL context; [getEGL] answers eglGetCurrentContext with [current], which the GL host of the
 * tests (ShadowGLHost) sets while it runs GL work, else EGL_NO_CONTEXT.
 */
abstract class EGLContext {
    abstract fun getGL(): GL?

    companion object {
        // This is global, not per thread, so every thread sees the context set here.
        @JvmStatic
        var current: EGLContext? = null

        private val egl = object : EGL10 {
            // Null is both the no-context answer and the stored default.
            override fun eglGetCurrentContext(): EGLContext? = current ?: EGL10.EGL_NO_CONTEXT
        }

        @JvmStatic
        fun getEGL(): EGL = egl
    }
}
