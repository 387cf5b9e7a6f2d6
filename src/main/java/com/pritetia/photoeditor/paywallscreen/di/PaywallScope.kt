/*
 * Scope annotation tying bindings to one PaywallComponent's lifetime, retained at runtime.
 */
package com.pritetia.photoeditor.paywallscreen.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PaywallScope
