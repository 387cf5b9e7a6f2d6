/*
 * Adapts GL surface callbacks to a rendering delegate. Surface creation initializes the delegate,
 * size changes forward the new dimensions, and each frame asks it to draw the image. All preview
 * settings are forwarded to editPhotoRenderer through Kotlin interface delegation.
 */
package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.core.IEditPhotoPreviewSettings

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class EditPhotoGLTextureViewRenderer(
    private val rendererDelegate: IGLSurfaceRendererDelegate,
    private val editPhotoRenderer: IEditPhotoPreviewSettings
) : GLSurfaceRenderer, IEditPhotoPreviewSettings by editPhotoRenderer {

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        rendererDelegate.initialize()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        rendererDelegate.updateSurfaceSize(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        rendererDelegate.drawImage()
    }

    /**
     * Forwards pause so the delegate can react to the view pausing.
     */
    override fun pause() {
        rendererDelegate.pause()
    }
}
