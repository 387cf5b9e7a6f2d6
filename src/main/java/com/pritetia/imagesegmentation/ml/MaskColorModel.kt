/*
 * Colour pair for a mask: background pixels and detected-object pixels.
 */
package com.pritetia.imagesegmentation.ml

data class MaskColorModel(val backgroundColor : Int, val objectsColor : Int)
