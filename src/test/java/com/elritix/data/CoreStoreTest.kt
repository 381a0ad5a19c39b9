package com.elritix.data

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session: the stored user becomes the signed-in one, and a balance refresh lands on its row. */
@RunWith(RobolectricTestRunner::class)
class CoreStoreTest {
    private val env = ServerStore()
    private val store = env.store

    @After
    fun stop() = env.close()

    @Test
    fun storedUserIsTheSessionAndBalanceRefreshWritesItsRow() {
        assertEquals(0, store.userId())
        val uid = env.signIn()
        assertEquals(uid, store.userId())
        assertEquals(0, store.getBalance())
        // The server gives a new user its welcome premium; a refresh writes it onto the row.
        store.refreshBalance()
        waitFor { store.getBalance() != 0 }
        val row = env.io { store.database.userDao().getLoginUser()!! }
        assertEquals(row.coin + row.premium, store.getBalance())
        assertEquals(true, row.premium > 0)
        // Signing out clears the session and the stored user.
        env.io { store.clear() }
        assertEquals(0, store.userId())
        assertEquals(null, env.io { listOfNotNull(store.database.userDao().getLoginUser()) }.firstOrNull())
    }
}
