package com.pritetia.photoeditor.glrendering

/**
 * An OpenGL failure: a GL error flag, a shader that did not compile, a program that did not link
 * or GL work attempted on a thread without an EGL context.
 */
class GLException(message: String) : RuntimeException(message)
