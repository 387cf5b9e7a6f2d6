// Stands in for com.google.firebase:firebase-storage (not served): a reference is a path under the
// local folder that the system property "storage.dir" names.
package com.google.firebase.storage

import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File

class StorageReference internal constructor(val path: String) {

    /**
     * Copies the object into [destinationFile]. The task fails with [StorageException] when no
     * storage folder is set or the object does not exist there.
     */
    fun getFile(destinationFile: File): FileDownloadTask {
        val completion = TaskCompletionSource<FileDownloadTask.TaskSnapshot>()
        val source = FirebaseStorage.rootDirectory()?.let { File(it, path) }
        // This copies before returning, while the real SDK downloads in the background.
        try {
            if (source == null || !source.isFile) {
                throw StorageException("Object does not exist at location: $path")
            }
            source.copyTo(destinationFile, overwrite = true)
            completion.setResult(FileDownloadTask.TaskSnapshot(destinationFile.length()))
        } catch (e: StorageException) {
            completion.setException(e)
        } catch (e: Exception) {
            completion.setException(StorageException("Download of $path failed", e))
        }
        return FileDownloadTask(completion.task)
    }
}
