package com.pritetia.photoeditor.core

import e.m.a.v

/**
 * Kept at runtime so it can be looked up by reflection.
 */
@v
@Retention(AnnotationRetention.RUNTIME)
annotation class BlurMigration
