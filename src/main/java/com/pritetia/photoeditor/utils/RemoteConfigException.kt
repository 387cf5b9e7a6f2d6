package com.pritetia.photoeditor.utils

/**
 * Reported when remote config cannot be fetched or holds a value the app does not know.
 */
class RemoteConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)
