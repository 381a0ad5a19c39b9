/*
 * Stand-in for com.google.firebase:firebase-crashlytics (not served by any registry here), a crash
 * reporting service: the members the app calls. It sends nothing; it keeps the user id and the
 * recorded non-fatal exceptions in memory.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var userId: String = ""
        private set
    val recorded = ArrayList<Throwable>()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
