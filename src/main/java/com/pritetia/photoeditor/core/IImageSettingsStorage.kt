package com.pritetia.photoeditor.core

/**
 * Keeps different version of the same image adjustments. You should take care of concurrency.
 */
interface IImageSettingsStorage {

    /** Settings that are being edited */
    val tempSettings: IImageSettings?

    /** Settings that are applied (saved) to an image and are being viewed. */
    val savedSettings: IImageSettings?

    /** Default settings */
    val defaultSettings: IImageSettings

    /**
     * Returns true if the given [settings] is differ from savedSettings.
     */
    fun isSettingsChanged(settings: IImageSettings): Boolean

    /**
     * Makes tempSettings and savedSettings values equals to defaultSettings values.
     */
    fun refresh()

    /**
     * Makes tempSettings values equals to [settings] values.
     */
    fun saveSettingsToTemp(settings: IImageSettings)

    /**
     * Makes savedImageSettings and tempSettings values equals to [settings] values.
     */
    fun saveSettings(settings: IImageSettings)

    /**
     * Makes defaultSettings values equals to [settings] values.
     */
    fun saveDefaultSettings(settings: IImageSettings)

    /**
     * Makes [settings] deep copy and assigns it as savedImageSettings.
     */
    fun saveSavedImageSettings(settings: IImageSettings)
}
