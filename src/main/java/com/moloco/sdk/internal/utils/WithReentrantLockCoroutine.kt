package com.moloco.sdk.internal.utils

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Runs [block] while holding [mutex] and releases the mutex when the block returns or throws.
 */
internal suspend fun withReentrantLockCoroutine(
    mutex: Mutex,
    block: suspend () -> Any?
): Any? {
    val key = ReentrantMutexContextKey(mutex)
    if (coroutineContext[key] != null) return block()
    // lock() sits before try, so a cancelled wait never reaches unlock on a mutex it never held.
    mutex.lock()
    return try {
        withContext(ReentrantMutexContextElement(key)) { block() }
    } finally {
        mutex.unlock()
    }
}
