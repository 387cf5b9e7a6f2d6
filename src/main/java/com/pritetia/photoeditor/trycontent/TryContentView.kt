/*
 * Moxy view contract for the try-content screen: title and background calls are replayed to a
 * reattached view (AddToEndSingle default), while exit and showcase launch run once.
 */
package com.pritetia.photoeditor.trycontent

import android.net.Uri

import com.pritetia.photoeditor.imageselector.ImageSelectorContract
import com.pritetia.photoeditor.offerscreen.PicCropType

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TryContentView : ImageSelectorContract.View {
    fun setTitleText(title: String)
    fun setBackgroundImage(picUrl: String, picCropType: PicCropType)
    @OneExecution
    fun exit()
    @OneExecution
    fun launchShowcaseFlow(imageUri: Uri)
}
