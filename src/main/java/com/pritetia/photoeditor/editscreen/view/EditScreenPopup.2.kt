package com.pritetia.photoeditor.editscreen.view

// popup animation duration (in milliseconds)
internal const val POPUP_ANIMATION_DURATION_MS = 50L
