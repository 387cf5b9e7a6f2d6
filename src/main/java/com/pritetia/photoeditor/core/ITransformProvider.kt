package com.pritetia.photoeditor.core

/**
 * Defines image transform and transform modifying parameters.
 */
interface ITransformProvider : ITransform, ITransformSettings {

    /** Returns a copy of the transform */
    fun copyTransform(): ITransformProvider
}
