/*
 * Bundles the five callbacks the watermark dialog invokes on user actions.
 */
package com.pritetia.photoeditor.rwdialog

data class RemoveWatermarkDialogListener(
    val onClose: () -> Unit,
    val onPremiumBuy: () -> Unit,
    val onOpenRewardedAd: () -> Unit,
    val onTryAgain: () -> Unit,
    val onAccept: () -> Unit
)
