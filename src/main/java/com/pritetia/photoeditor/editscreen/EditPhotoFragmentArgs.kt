/*
 * Holds the edit screen's navigation arguments, a required image Uri and an optional
 * external-source flag. It converts them to and from a Bundle under the keys imageUri and
 * externalSource.
 */
package com.pritetia.photoeditor.editscreen

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EditPhotoFragmentArgs(
    val imageUri: Uri,
    val externalSource: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so the Parcelable branch is the one taken. The
        // Serializable check and the exception are runtime fallbacks.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("imageUri", this.imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("imageUri", this.imageUri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("externalSource", this.externalSource)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPhotoFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the Uri when it is read.
            bundle.classLoader = EditPhotoFragmentArgs::class.java.classLoader
            // A missing imageUri key throws IllegalArgumentException. A key that is present but
            // holds null throws the same exception type with a different message.
            val __imageUri : Uri?
            if (bundle.containsKey("imageUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __imageUri = bundle.get("imageUri") as Uri?
                    if (__imageUri == null) {
                        throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }
            val __externalSource : Boolean
            // An absent flag falls back to false. For example, a bundle holding only imageUri
            // yields externalSource = false.
            __externalSource = if (bundle.containsKey("externalSource")) {
                bundle.getBoolean("externalSource")
            } else {
                 false
            }
            return EditPhotoFragmentArgs(__imageUri, __externalSource)
        }
    }
}
