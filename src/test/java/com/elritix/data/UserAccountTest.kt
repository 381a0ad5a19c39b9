/*
 * Drives the account through UserRepository, UserDataSaver and CoreDataSource against the server
 * and checks the stored user row that the session reads. row() reads the signed-in user on an I/O
 * thread and gives null when there is none.
 */
package com.elritix.data

import com.elritix.data.network.model.ShieldBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.UserModel
import com.elritix.domain.exception.ResolvedErrorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account: guest sign-in, the profile refresh and an expired login, through the user repositories. */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {
    private val env = ServerStore()
    private val store = env.store

    @After
    fun stop() = env.close()

    private fun row() = env.io { listOfNotNull(store.database.userDao().getLoginUser()) }.firstOrNull()

    @Test
    fun guestSignInSavesTheUserWithItsTokenAndTheSessionUsesIt() {
        val user = env.io { UserRepository(store).authUuid("device-7", 1L, "t").blockingGet() }
        val saved = row()!!
        assertEquals(user.id, saved.uid)
        // A guest sign-in is stored with login type 0.
        assertEquals(0, saved.lastLoginType)
        // The token kept on the row is the one the server issued for this user.
        assertEquals(env.server.state.userOf(saved.token)!!.id, user.id)
        // The stored row becomes the session, and its token signs the next calls in.
        waitFor { store.userId() == user.id }
        assertEquals(saved.token, store.token)
        assertEquals(user.id, store.getRemote().getUserInfo().blockingGet().id)
    }

    @Test
    fun profileRefreshWritesTheServerProfileAndKeepsTheLocalLogin() {
        // With nobody signed in a profile is not saved.
        env.io { UserDataSaver(store, 2).invoke(UserModel(id = 9, token = "x")) }
        assertNull(row())
        val uid = env.signIn()
        env.server.state.users[uid]!!.nick = "Reader"
        env.io { store.getRemote().getUserInfo().doOnSuccess { UserDataSaver(store, 2).invoke(it) }.blockingGet() }
        val saved = row()!!
        assertEquals("Reader", saved.nick)
        assertEquals(store.token, saved.token)
        // 1L is the login time that signIn stored, so the refresh keeps the local login fields and
        // does not take them from the server.
        assertEquals(1L, saved.lastLoginTime)
    }

    @Test
    fun expiredLoginSignsTheSessionOut() {
        env.signIn()
        // Once the server's tokens are cleared, the stored token is unknown to it. The next call
        // fails with 5003, and the session drops the row, its user and its id.
        env.server.state.tokens.clear()
        val code = env.io { CoreDataSource(store, 0).getBookSubscription(1).map { 0 }.onErrorReturn { (it as ResolvedErrorException).code }.blockingGet() }
        assertEquals(5003, code)
        waitFor { row() == null }
        assertNull(row())
        assertNull(store.userInfo)
        assertEquals(0, store.userId())
    }

    @Test
    fun shieldedChaptersAreAddedToThoseSavedBeforePerBook() {
        store.preferences.saveShieldedChapters(1, listOf(3, 5))
        UserDataSaver(store, 0).invoke(ShieldListModel(listOf(ShieldBookModel(1, listOf(5, 7)), ShieldBookModel(2, listOf(9)))))
        // Chapters are appended, not merged: the 5 saved before and the 5 received both stay, and
        // book 2 gets only its received list.
        assertEquals(listOf(3, 5, 5, 7), store.preferences.getShieldedChapters(1))
        assertEquals(listOf(9), store.preferences.getShieldedChapters(2))
    }
}
