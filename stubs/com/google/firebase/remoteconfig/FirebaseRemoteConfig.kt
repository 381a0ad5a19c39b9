// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here). There is no config
// server to reach: a fetch finds nothing new, so the values are the defaults the app sets, else the types' zero values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.putAll(values)
        return Tasks.forResult(null)
    }

    /** True when fetched values were activated; none are ever fetched here. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    fun getLong(key: String): Long = (defaults[key] as? Number)?.toLong() ?: defaults[key]?.toString()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = defaults[key]?.toString()?.toBoolean() ?: false

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
