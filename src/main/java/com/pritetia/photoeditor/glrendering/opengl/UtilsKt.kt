/*
 * GL error checks and a current-context guard shared by the renderers, both reporting failures as
 * GLException.
 */
@file:JvmName("UtilsKt")

package com.pritetia.photoeditor.glrendering.opengl

import android.opengl.GLES20
import com.pritetia.coreutils.CrashlyticsUtil
import com.pritetia.photoeditor.glrendering.GLException
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext

/**
 *
 * @throws [GLException]
 */
internal fun checkGlError(operation: String) {
    var error = GLES20.glGetError()
    if (error == GLES20.GL_NO_ERROR)
        return

    val getErrorString = { operation + ": glError: " + error.toString() }
    val ourError = GLException("GL error occurred (see log)")

    // Drains every pending error flag, logging each, so later checks do not report stale errors;
    // only the first becomes the cause of the thrown exception.
    while (error != GLES20.GL_NO_ERROR) {
        CrashlyticsUtil.log("GlError: " + getErrorString())

        if (ourError.cause == null)
            ourError.initCause(GLException(getErrorString()))

        error = GLES20.glGetError()
    }

    throw ourError
}

internal fun checkGLThread() {
    val egl = EGLContext.getEGL() as EGL10
    val currentContext = egl.eglGetCurrentContext()
    // Throws when the calling thread has no current EGL context.
    if (currentContext == null || currentContext == EGL10.EGL_NO_CONTEXT)
        throw GLException("В данном потоке отсутствует EGLContext.")
}
