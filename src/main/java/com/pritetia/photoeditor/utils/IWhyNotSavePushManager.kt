package com.pritetia.photoeditor.utils

/**
 * The push is only meant to remind users who have not saved, so photoWasSaved gates it.
 */
interface IWhyNotSavePushManager {

    /**
     * If a photo is saved, should be marked to true
     */
    var photoWasSaved: Boolean

    /**
     * Makes and tries to show "Why not save your photo?" push
     */
    fun tryToShowWhyNotSavePush()
}
