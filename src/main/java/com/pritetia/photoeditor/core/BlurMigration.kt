/*
 * Moshi qualifier kept at runtime, so adapters registered for it apply.
 */
package com.pritetia.photoeditor.core

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BlurMigration
