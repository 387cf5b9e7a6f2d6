// Stands in for com.google.firebase:firebase-storage (not served): the error of a failed storage
// operation.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException(message: String, cause: Throwable? = null) : FirebaseException(message, cause)
