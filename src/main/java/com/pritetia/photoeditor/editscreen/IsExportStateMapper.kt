/*
 * Rx mapper that turns an edit screen state into true only for EXPORT.
 */
package com.pritetia.photoeditor.editscreen

import io.reactivex.functions.Function

internal object IsExportStateMapper : Function<EditScreenState, Boolean> {
    override fun apply(state: EditScreenState) = state == EditScreenState.EXPORT
}
