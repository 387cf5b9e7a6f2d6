/*
 * Contract for anything that supplies its current list of Stroke values.
 */
package com.pritetia.photoeditor.core

interface IStrokesProvider {
    fun getStrokes() : List<Stroke>
}
