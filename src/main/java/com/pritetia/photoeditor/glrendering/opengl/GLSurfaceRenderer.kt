package com.pritetia.photoeditor.glrendering.opengl

import android.opengl.GLSurfaceView

/**
 * A GLSurfaceView renderer that is told when its view pauses.
 */
interface GLSurfaceRenderer : GLSurfaceView.Renderer {
    /**
     * Runs when the owning view pauses; GLSurfaceView stops drawing frames until the view resumes.
     */
    fun pause()
}
