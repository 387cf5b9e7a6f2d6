/*
 * Keeps four independent nullable slots of image settings (working, temporary, default and last
 * saved), and refresh clears all of them. savedSettings returns the slot written by saveSettings,
 * while the slot written by saveSavedImageSettings is read only by isSettingsChanged.
 */
package com.pritetia.photoeditor.core

class ImageSettingsStorage : IImageSettingsStorage {
    private var defaultImageSettings: IImageSettings? = null
    private var imageSettings: IImageSettings? = null
    private var tempImageSettings: IImageSettings? = null
    private var savedImageSettings: IImageSettings? = null

    /**
     * True when the settings differ by equals from both the defaults and the saved slot; a slot
     * still null counts as different.
     */
    override fun isSettingsChanged(settings: IImageSettings) =
        settings != defaultImageSettings && settings != savedImageSettings

    override fun saveSettings(settings: IImageSettings) {
        imageSettings = settings
    }

    override val savedSettings: IImageSettings? get() = imageSettings

    override fun saveSettingsToTemp(settings: IImageSettings) {
        tempImageSettings = settings
    }

    override val tempSettings: IImageSettings? get() = tempImageSettings

    override fun saveDefaultSettings(settings: IImageSettings) {
        defaultImageSettings = settings
    }

    /**
     * Throws IllegalStateException until saveDefaultSettings is called, including after refresh.
     */
    override val defaultSettings: IImageSettings get() = checkNotNull(defaultImageSettings)

    override fun saveSavedImageSettings(settings: IImageSettings) {
        savedImageSettings = settings
    }

    override fun refresh() {
        imageSettings = null
        defaultImageSettings = null
        savedImageSettings = null
        tempImageSettings = null
    }
}
