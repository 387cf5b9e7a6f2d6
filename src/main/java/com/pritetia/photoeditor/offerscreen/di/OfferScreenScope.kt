/*
 * Scope annotation; bindings marked with it live once per OfferScreenComponent instance.
 */
package com.pritetia.photoeditor.offerscreen.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OfferScreenScope
