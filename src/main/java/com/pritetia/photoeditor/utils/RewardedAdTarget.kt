/*
 * Two targets a rewarded ad can be shown for.
 */
package com.pritetia.photoeditor.utils

enum class RewardedAdTarget {
    WATERMARK,
    CONTENT
}
