/*
 * Runtime-retained Dagger scope for bindings shared within one try-content screen component.
 */
package com.pritetia.photoeditor.trycontent.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TryContentScreenScope
