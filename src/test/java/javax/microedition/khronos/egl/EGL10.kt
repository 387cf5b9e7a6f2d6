// Stands in for android-all's javax.microedition.khronos.egl.EGL10 in tests: the real interface's
// constants are built by EGL's native library, which this JVM lacks. Only what the program calls.
package javax.microedition.khronos.egl

interface EGL10 : EGL {
    fun eglGetCurrentContext(): EGLContext?

    companion object {
        // JvmField makes this a static field of the interface, as Java callers expect.
        @JvmField
        val EGL_NO_CONTEXT: EGLContext? = null
    }
}
