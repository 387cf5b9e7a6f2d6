/*
 * Holds the default fade length in milliseconds for BaseDialog's show and hide.
 */
@file:JvmName("BaseDialogKt")

package com.pritetia.photoeditor.uibase

const val DEFAULT_SHOW_HIDE_ANIMATION_DURATION_MS = 100L
