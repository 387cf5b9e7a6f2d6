package com.pritetia.photoeditor.editscreen.di

import javax.inject.Scope

/**
 * Dagger scope
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ImageEditorScope
