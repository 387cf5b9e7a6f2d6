/*
 * Error callback for Rx subscriptions that just prints the stack trace.
 */
package com.pritetia.photoeditor.editscreen

internal object PrintStackTrace : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
