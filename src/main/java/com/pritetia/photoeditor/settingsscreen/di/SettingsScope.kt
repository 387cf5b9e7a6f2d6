/*
 * Scope annotation that ties scoped bindings to one SettingsComponent instance's lifetime.
 */
package com.pritetia.photoeditor.settingsscreen.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
