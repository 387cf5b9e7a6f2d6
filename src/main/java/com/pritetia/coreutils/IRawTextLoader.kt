/*
 * Reads a raw resource by its id as text, possibly returning null.
 */
package com.pritetia.coreutils

import androidx.annotation.RawRes

interface IRawTextLoader {
    fun readRawText(@RawRes resId: Int): String?
}
