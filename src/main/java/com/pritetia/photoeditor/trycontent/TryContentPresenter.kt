/*
 * Drives the try-content view from preset and picture settings read once from the screen's Bundle.
 * On first attach it sends the background picture, the title and an opened event. Closing sends
 * exit and a not-tried event. Opening an image hands the preset list to the preset manager before
 * the base class handles image selection. A selected image launches the edit flow and records that
 * the content was tried.
 */
package com.pritetia.photoeditor.trycontent

import android.net.Uri
import android.os.Bundle
import com.pritetia.photoeditor.imageselector.ImageSelectorPresenter
import com.pritetia.photoeditor.offerscreen.PicCropType
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAppSettingsShortcut
import javax.inject.Inject

class TryContentPresenter @Inject constructor(
    bundle: Bundle,
    systemAppSettingsShortcut: IAppSettingsShortcut,
    private val presetManager: IPresetManager
) : ImageSelectorPresenter<TryContentView>(systemAppSettingsShortcut) {

    private val titleText = bundle.getString("TITLE_TEXT_KEY")
    /**
     * A missing or unknown crop name falls back to CENTER.
     */
    private val picCropType = PicCropType.getByName(bundle.getString("picCropType")) ?: PicCropType.CENTER
    private val picUrl = bundle.getString("pictureUrl")

    /**
     * A Bundle without PRESET_DATA_KEY makes the presenter fail during construction.
     */
    private val presetData = bundle.getParcelableArrayList<PresetData>("PRESET_DATA_KEY")!!

    private fun exit() {
        viewState.exit()
    }

    fun onCloseButtonClicked() {
        exit()
        AnalyticUtil.onContentScreenClosed(isTriedContent = false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        picUrl?.let { viewState.setBackgroundImage(it, picCropType) }
        titleText?.let { viewState.setTitleText(it) }
        // first() throws on an empty list. The event reports the type of the first preset only.
        AnalyticUtil.onContentScreenOpened(presetData.first().presetType)
    }

    override fun onImageSelected(uri: Uri) {
        viewState.launchShowcaseFlow(uri)
        AnalyticUtil.onContentScreenClosed(isTriedContent = true)
    }

    override fun onOpenImageClick() {
        // The manager receives the presets and starts any needed loading before the base class
        // handles the image selection.
        presetManager.setPresetData(presetData)
        presetManager.checkPresetContentAndLoadIfNeed()
        super.onOpenImageClick()
    }
}
