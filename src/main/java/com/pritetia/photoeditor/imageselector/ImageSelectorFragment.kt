package com.pritetia.photoeditor.imageselector

import android.app.Activity
import android.content.Intent
import androidx.annotation.LayoutRes
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester
import com.pritetia.photoeditor.utils.PermissionProvider
import moxy.MvpAppCompatFragment

/**
 * @property permissionProvider instance of the class [PermissionProvider].
 */
abstract class ImageSelectorFragment<V : ImageSelectorContract.View>(@LayoutRes contentLayout: Int) :
    MvpAppCompatFragment(contentLayout), ImageSelectorContract.View {

    companion object {
        /**
         * Request code of the system activity to pick images.
         */
        const val PICK_IMAGE = 1
    }

    /**
     * @property permissionProvider
     * @see [PermissionProvider].
     */
    private val permissionProvider: PermissionProvider by lazy {
        // Built lazily because the fragment must exist before it is passed to the provider.
        PermissionProvider(
            this,
            App.instance.appComponent.preferencesManager
        )
    }

    /**
     * @property presenter
     * @see [ImageSelectorPresenter].
     */
    abstract val presenter: ImageSelectorPresenter<V>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or any other request code is ignored, and so is an OK result without
        // a URI.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                // Persisting the read grant lets the URI still be opened after a restart; this
                // needs the persistable flag set in selectImage.
                requireContext().contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                presenter.onImageSelected(it)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The framework call runs first, then only the request code and grant results are
        // forwarded.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        presenter.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * It's responsible for opening system activity to select images.
     *
     * This method is run from [ImageSelectorPresenter]. And starts a system activity
     * with request code [PICK_IMAGE]. The selected image uri is passed from [onActivityResult]
     * to the [presenter].
     * @see [ImageSelectorContract.View.selectImage].
     */
    override fun selectImage() {
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_OPEN_DOCUMENT
            // ACTION_OPEN_DOCUMENT together with this persistable flag is what allows
            // takePersistableUriPermission in onActivityResult.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        }

        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.select_picture_chooser_title)),
            PICK_IMAGE
        )
    }

    /**
     * Passes the permission provider to [function] as [IPermissionInfoProvider].
     *
     * @see [ImageSelectorContract.View.withPermissionInfoProvider].
     */
    override fun withPermissionInfoProvider(function: (IPermissionInfoProvider) -> Unit) {
        // The same provider instance serves both roles, so state is shared between the info and
        // requester paths.
        function(permissionProvider)
    }

    /**
     * Passes the permission provider to [function] as [IPermissionRequester].
     *
     * @see [ImageSelectorContract.View.withPermissionRequester].
     */
    override fun withPermissionRequester(function: (IPermissionRequester) -> Unit) {
        function(permissionProvider)
    }
}
