package com.pritetia.photoeditor.glrendering.opengl

/**
 * The work behind a GL surface's callbacks; every method runs on the GL thread.
 */
interface IGLSurfaceRendererDelegate {
    /**
     * The surface (and its EGL context) was created: GL objects are made here.
     */
    fun initialize()

    /**
     * Follows initialize with the surface's size in pixels, and comes again whenever that size
     * changes.
     */
    fun updateSurfaceSize(width: Int, height: Int)

    fun drawImage()

    /**
     * The surface is going away: GL objects are freed, initialize comes again with the next surface.
     */
    fun pause()
}
