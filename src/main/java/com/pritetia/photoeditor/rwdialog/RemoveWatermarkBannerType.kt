/*
 * Pairs each banner style with the drawable shown first and the one shown after an interrupted ad.
 */
package com.pritetia.photoeditor.rwdialog

import androidx.annotation.DrawableRes
import com.pritetia.photoeditor.R

enum class RemoveWatermarkBannerType(@DrawableRes val startBanner: Int, @DrawableRes val retryBanner: Int) {

    BEARD_MAN(R.drawable.img_man_start, R.drawable.img_man_retry),

    WOMAN(R.drawable.img_woman_start, R.drawable.img_woman_retry)
}
