package com.pritetia.photoeditor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.findNavController
import com.pritetia.coreutils.InsetProvider
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.databinding.ActivityPhotoeditorBinding
import com.pritetia.photoeditor.offerscreen.OfferConstants
import com.pritetia.photoeditor.trycontent.TryContentConstants
import com.pritetia.photoeditor.trycontent.TryContentParser
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.AppUpdater

/**
 * The only activity: hosts the navigation graph of all screens.
 */
class PhotoEditorActivity : AppCompatActivity(), InsetProvider {

    companion object {
        const val EXTRA_START_FROM_PUSH = "extra_start_from_push"
        const val EXTRA_PUSH_ID = "extra_push_id"
    }

    override var insetTop: Int = 0
        private set

    private var loader: Dialog? = null
    private lateinit var appUpdater: AppUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPhotoeditorBinding.inflate(layoutInflater).root)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            insetTop = insets.systemWindowInsetTop
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        appUpdater = AppUpdater(applicationContext, App.instance.appComponent.preferencesManager)
        if (savedInstanceState == null) {
            AnalyticUtil.onStart(intent.getBooleanExtra(EXTRA_START_FROM_PUSH, false), intent.getStringExtra(EXTRA_PUSH_ID))
            App.instance.appComponent.userInfoManager.incrementAppStartsCounter()
            // The version that the toolbar's "new" badges compare it with; set once, on the first start.
            val preferencesManager = App.instance.appComponent.preferencesManager
            if (preferencesManager.firstUsedAppVersion.isEmpty()) preferencesManager.firstUsedAppVersion = "1.16"
            openScreenFromIntent(intent)
        }
        appUpdater.startUpdateFlowIfNeed(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openScreenFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        appUpdater.checkDownloadedUpdates(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appUpdater.onResult(requestCode, resultCode)
    }

    /**
     * A push with an offer opens the offer screen with the push's extras; one with a preset opens
     * the try content screen with the parsed preset.
     */
    private fun openScreenFromIntent(intent: Intent) {
        val extras = intent.extras ?: return
        val navController = findNavController(R.id.nav_host_fragment)
        if (extras.containsKey(OfferConstants.OFFER_KEY)) {
            navController.navigate(R.id.offerFragment, extras)
        } else if (extras.containsKey(TryContentConstants.PRESET_KEY)) {
            val preset = extras.getString(TryContentConstants.PRESET_KEY)!!
            val presetType = extras.getString(TryContentConstants.PRESET_TYPE_KEY)!!
            // A preset the parser rejects is reported and the start screen stays.
            try {
                navController.navigate(R.id.tryContentFragment, TryContentParser().parse(this, preset, presetType))
            } catch (e: IllegalArgumentException) {
                AnalyticUtil.onCantFindEffect(e)
            }
        }
    }

    /**
     * Shows the loading dialog; cancelling it (back or outside touch) calls [onCancel].
     */
    fun showLoader(onCancel: () -> Unit, context: Context) {
        hideLoader()
        loader = AlertDialog.Builder(context)
            .setView(R.layout.dialog_loading_start_fragment_ad)
            .setOnCancelListener { onCancel() }
            .show()
    }

    fun hideLoader() {
        loader?.dismiss()
        loader = null
    }

    /**
     * Moves [view] below the status bar.
     */
    fun setupMarginsWithInsets(view: View) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += insetTop }
    }
}
