// Stands in for com.google.firebase:firebase-storage (not served): objects are files under the
// local folder that the system property "storage.dir" names.
package com.google.firebase.storage

import java.io.File

class FirebaseStorage private constructor() {

    /** A reference to the object at [location], relative to the storage root. */
    fun getReference(location: String): StorageReference = StorageReference(location)

    companion object {
        /** Names the local folder that serves as the storage bucket. */
        const val STORAGE_DIR_PROPERTY = "storage.dir"

        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance

        /** The storage root, or null while no folder is set. */
        internal fun rootDirectory(): File? = System.getProperty(STORAGE_DIR_PROPERTY)?.let(::File)
    }
}
