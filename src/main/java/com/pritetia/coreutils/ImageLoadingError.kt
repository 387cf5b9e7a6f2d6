/*
 * Error subclass for failed image loading; the message defaults to empty.
 */
package com.pritetia.coreutils

class ImageLoadingError(message: String = "") : Error(message)
