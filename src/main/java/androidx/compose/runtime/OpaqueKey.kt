/*
 * Wraps one string as a key; two keys are equal exactly when their strings are equal.
 */
package androidx.compose.runtime

data class OpaqueKey(
    val key: String
)
