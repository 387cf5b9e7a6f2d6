/*
 * Callbacks ExportView invokes for close, back press, save, share and watermark clicks.
 */
package com.pritetia.photoeditor.exportscreen

data class ExportViewListener(
    val onClose: () -> Unit,
    val onSave: () -> Unit,
    val onShare: () -> Unit,
    val onRemoveWatermark: () -> Unit,
    val onWatermarkClick: () -> Unit
)
