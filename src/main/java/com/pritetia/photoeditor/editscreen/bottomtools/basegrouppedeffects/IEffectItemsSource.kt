/*
 * Provides the full effect list that the presenter filters by group.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

interface IEffectItemsSource<out E : IEffect<EG>, EG : IEffectsGroup> {
    val items: List<E>
}
