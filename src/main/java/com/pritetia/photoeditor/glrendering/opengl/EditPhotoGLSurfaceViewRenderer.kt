/*
 * Adapts GL surface callbacks to a rendering delegate: creation initializes it, size changes
 * resize it, each frame draws the image and pause is forwarded, while every preview-setting call
 * goes straight to editPhotoRenderer through Kotlin interface delegation.
 */
package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.core.IEditPhotoPreviewSettings
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class EditPhotoGLSurfaceViewRenderer(
    private val rendererDelegate: IGLSurfaceRendererDelegate,
    private val editPhotoRenderer: IEditPhotoPreviewSettings
) : IEditPhotoPreviewSettings by editPhotoRenderer, GLSurfaceRenderer {

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        rendererDelegate.initialize()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        rendererDelegate.updateSurfaceSize(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        rendererDelegate.drawImage()
    }

    override fun pause() {
        rendererDelegate.pause()
    }

}
