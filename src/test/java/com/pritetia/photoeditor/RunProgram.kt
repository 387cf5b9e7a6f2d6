package com.pritetia.photoeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric (its host here), lets it settle, saves what the screen
 * shows to target/screen.png and prints the texts on it. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunProgram {

    @Test
    fun run() {
        val program = ProgramRunner()
        // The time comes from the settle.ms system property, or 1500 ms if it is unset. A
        // non-number fails the run.
        program.settle(System.getProperty("settle.ms", "1500").toLong())
        val root = program.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Draws the decor view as laid out. The native graphics mode is what makes the bitmap hold
        // real pixels.
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${program.screen.javaClass.simpleName}, saved to ${file.absolutePath}")
        program.texts().forEach { println("  $it") }
    }
}
