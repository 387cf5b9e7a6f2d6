// Stand-in for Firebase Storage's FirebaseStorage, StorageReference and StorageException (com.google.firebase:firebase-storage, not served): files are copied from a local folder.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException

/**
 * The bucket is the folder named by the system property [ROOT_DIR_PROPERTY]; a reference's path
 * is relative to it. Without the property every file is absent.
 */
class FirebaseStorage private constructor() {

    fun getReference(location: String): StorageReference =
        StorageReference(System.getProperty(ROOT_DIR_PROPERTY)?.let(::File), location.trimStart('/'))

    companion object {
        const val ROOT_DIR_PROPERTY = "firebase.storage.dir"

        private val defaultInstance by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = defaultInstance
    }
}

class StorageReference internal constructor(private val root: File?, val path: String) {

    /**
     * Copies the stored file to [destinationFile]; the task's result is the number of bytes
     * copied. A missing file fails with StorageException (ERROR_OBJECT_NOT_FOUND), a failed copy
     * with StorageException (ERROR_UNKNOWN).
     */
    fun getFile(destinationFile: File): Task<Long> {
        val source = root?.let { File(it, path) }
        if (source == null || !source.isFile) {
            return Tasks.forException(
                StorageException("Object does not exist at location: $path", StorageException.ERROR_OBJECT_NOT_FOUND)
            )
        }
        return try {
            Tasks.forResult(source.copyTo(destinationFile, overwrite = true).length())
        } catch (e: IOException) {
            Tasks.forException(StorageException("Cannot copy $path: ${e.message}", StorageException.ERROR_UNKNOWN, e))
        }
    }
}

class StorageException(
    message: String,
    val errorCode: Int,
    cause: Throwable? = null
) : Exception(message, cause) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
