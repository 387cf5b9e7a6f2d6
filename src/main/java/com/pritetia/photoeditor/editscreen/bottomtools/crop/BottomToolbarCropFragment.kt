/*
 * Shows the crop toolbar and passes the crop mode the user selects to a presenter taken from the
 * image editor component. On view creation it wires the toolbar callback, plays a bounce animation
 * the first time crop is used, and clicks the free-crop radio button.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop

import android.os.Bundle
import android.view.View
import com.pritetia.mvpbase.BaseFragment
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropItemRadioButton
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.ToolbarCrop

class BottomToolbarCropFragment :
    BaseFragment<BottomToolbarCropFragmentContract.View, BottomToolbarCropFragmentContract.Presenter>(R.layout.fragment_bottom_tools_crop),
    BottomToolbarCropFragmentContract.View {

    override fun initPresenter(): BottomToolbarCropFragmentContract.Presenter {
        return App.instance.injector.imageEditorComponent.bottomToolbarCropFragmentPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ToolbarCrop>(R.id.toolbar_crop).onCropModeSelected = presenter::onCropModeSelected
        val preferencesManager = App.instance.appComponent.preferencesManager

        if (!preferencesManager.isCropUsed) {
            view.findViewById<ToolbarCrop>(R.id.toolbar_crop)
                    .startBounceAnimation()
            // The flag is saved right after the animation starts, so the bounce plays only on the
            // first visit.
            preferencesManager.isCropUsed = true
        }

        view.findViewById<CropItemRadioButton>(R.id.rb_free).performClick()
    }
}
