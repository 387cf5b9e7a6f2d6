/*
 * Bundles optional callbacks for an effect load: start, success and failure.
 */
package com.pritetia.photoeditor.core.baseeffects

class EffectStateListener(
    val onStartLoading: () -> Unit = {},
    val onSuccess: (Boolean) -> Unit = {},
    val onFailure: (Exception,Boolean) -> Unit = {_,_->}
)
