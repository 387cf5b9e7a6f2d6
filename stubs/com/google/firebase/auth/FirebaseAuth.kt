// Stand-in for Firebase Auth's FirebaseAuth, FirebaseUser and AuthResult (com.google.firebase:firebase-auth, not served): anonymous sign-in makes a local user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Signs in without a server: the first anonymous sign-in creates a user with a random uid, and
 * later sign-ins in the same process keep that user.
 */
class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also {
            currentUser = it
        }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val defaultInstance by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = defaultInstance
    }
}

class FirebaseUser internal constructor(val uid: String) {
    /**
     * This is always true here, while real users report whether they are anonymous.
     */
    val isAnonymous: Boolean
        get() = true
}

class AuthResult internal constructor(val user: FirebaseUser?)
