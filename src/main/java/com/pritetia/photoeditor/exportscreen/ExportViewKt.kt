/*
 * Slide durations in milliseconds for ExportView's hide and show animations.
 */
@file:JvmName("ExportViewKt")

package com.pritetia.photoeditor.exportscreen

const val EXPORT_VIEW_HIDE_ANIMATION_DURATION_MS = 200L
const val EXPORT_VIEW_SHOW_ANIMATION_DURATION_MS = 300L
