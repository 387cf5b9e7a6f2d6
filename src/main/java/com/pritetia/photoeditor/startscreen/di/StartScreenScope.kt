package com.pritetia.photoeditor.startscreen.di

import javax.inject.Scope

/**
 * Scope for start screen logic. It is used for dagger2 to build StartScreenComponent in concrete scope.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StartScreenScope
