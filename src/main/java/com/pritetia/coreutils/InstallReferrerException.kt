/*
 * Exception with an optional message and cause, both null by default.
 */
package com.pritetia.coreutils

class InstallReferrerException(
    message: String? = null, cause: Throwable? = null
) : Exception(message, cause)
