package com.pritetia.photoeditor

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.pritetia.mobile.picverse.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Starts the program as the launcher does and lets it run. Frames only come when [settle] moves
 * the clock on: the start screen's endless pulse would otherwise keep the looper busy forever.
 */
class ProgramRunner(intent: Intent? = null) {

    val controller: ActivityController<PhotoEditorActivity>

    init {
        // Set before setup so that frames posted while the activity starts also wait for settle.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup()
        // 100 ms runs 6 frames of 16 ms. The remaining 4 ms are dropped.
        settle(100)
    }

    val activity: PhotoEditorActivity get() = controller.get()

    /** Moves the clock on by [millis] in frame-sized steps, running what falls due. */
    fun settle(millis: Long = 1000) {
        // Whole frames only: below 16 ms nothing runs, and 1000 ms runs 62 frames (992 ms).
        repeat((millis / FRAME_MS).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS))
        }
    }

    /** The screen the navigation host shows now. */
    val screen: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        // 500 ms is 31 frames for whatever the click started.
        settle(500)
    }

    /** The texts of the visible text views, top to bottom. */
    fun texts(root: View = activity.window.decorView): List<String> = when {
        // A view that is not visible hides its whole subtree. Blank texts are dropped.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val FRAME_MS = 16L
    }
}

/** Makes the device's active network report internet access, or none (Robolectric's default). */
fun setOnline(online: Boolean = true) {
    val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    // Without this capability, the active network reports no internet access.
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
}
