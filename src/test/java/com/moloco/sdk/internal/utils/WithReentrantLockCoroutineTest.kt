/*
 * Checks that withReentrantLockCoroutine nested on the same Mutex returns the inner value and
 * releases the lock.
 */
package com.moloco.sdk.internal.utils

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class WithReentrantLockCoroutineTest {
    @Test
    fun nestedCallWithTheSameMutexRunsAndReleasesIt() = runBlocking {
        val mutex = Mutex()
        // The timeout makes a deadlocked inner lock fail after 2000 ms rather than hang.
        val result = withTimeout(2000) {
            withReentrantLockCoroutine(mutex) { withReentrantLockCoroutine(mutex) { "inner" } }
        }
        assertEquals("inner", result)
        assertFalse(mutex.isLocked)
    }
}
