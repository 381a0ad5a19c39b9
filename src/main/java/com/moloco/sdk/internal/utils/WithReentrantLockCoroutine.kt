package com.moloco.sdk.internal.utils

import kotlinx.coroutines.sync.Mutex

/**
 * Runs [block] while holding [mutex] and releases the mutex when the block returns or throws.
 */
internal suspend fun withReentrantLockCoroutine(
    mutex: Mutex,
    block: suspend () -> Any?
): Any? {
    // lock() sits before try, so a cancelled wait never reaches unlock on a mutex it never held.
    mutex.lock()
    return try {
        block()
    } finally {
        mutex.unlock()
    }
}
