/*
 * Exception for resource download failures, with an optional message and cause.
 */
package com.pritetia.photoeditor.core.baseeffects

class ResourceDownloadException(message: String?=null, cause: Throwable? = null) : Exception(message, cause)
