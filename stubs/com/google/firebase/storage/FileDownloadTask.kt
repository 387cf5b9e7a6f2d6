// Stands in for com.google.firebase:firebase-storage (not served): the download task of
// StorageReference.getFile, whose listeners run on the main thread as the real task's do.
package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * This is not a Task, unlike the real class.
 */
class FileDownloadTask internal constructor(private val task: Task<TaskSnapshot>) {

    class TaskSnapshot internal constructor(val totalByteCount: Long)

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): FileDownloadTask {
        task.addOnSuccessListener(listener)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): FileDownloadTask {
        task.addOnFailureListener(listener)
        return this
    }
}
