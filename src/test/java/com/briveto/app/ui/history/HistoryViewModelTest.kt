/*
 * Checks HistoryViewModel against the app store's database. Two books' details are loaded, then
 * read logs are saved for them a second apart. The test asserts the order and chapter title of
 * historySubject's latest list, then runs HistoryDeleteTask and asserts the list after the delete.
 */
package com.briveto.app.ui.history

import androidx.collection.ArraySet
import app.core2.AppGlobals
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.appStore
import com.elritix.data.waitFor
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading history's view model over the app's Room database: what was read is listed, and deleted. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    private val env = appStore()
    private val vm = HistoryViewModel(AppGlobals.createHistoryStore())
    /**
     * Subscribing in the field initializer records every list historySubject emits from then on,
     * which listed reads.
     */
    private val history = vm.historySubject.test()

    @After
    fun stop() {
        // The view model's subscriptions are disposed first, then the environment is closed.
        vm.disposables.dispose()
        env.close()
    }

    private fun listed(ids: List<Int>) {
        // Only the latest emission's book ids are compared, so an earlier list that once matched
        // does not end the wait.
        waitFor { history.values().lastOrNull()?.map { it.book.id } == ids }
        assertEquals(ids, history.values().last().map { it.book.id })
    }

    @Test
    fun aBookReadIsListedLatestFirstAndADeletedOneLeaves() {
        // Both books are loaded into the database before any read log names them; blockingGet
        // inside env.io waits for each load.
        env.io { CoreDataSource(env.store, 0).loadBookDetailFromDb(101, false).blockingGet() }
        env.io { CoreDataSource(env.store, 0).loadBookDetailFromDb(102, false).blockingGet() }
        BookDataRepository(env.store).saveReadLog(101, 101001, "One", 0, 0)
        listed(listOf(101))
        // The pause keeps the two read times more than a second apart, so latest-first order gives
        // [102, 101] and not a tie.
        Thread.sleep(1100)
        BookDataRepository(env.store).saveReadLog(102, 102001, "One", 0, 0)
        listed(listOf(102, 101))
        assertEquals("One", history.values().last()[0].extension.chapterTitle)

        // HistoryDeleteTask is the Completable's action and blockingAwait waits for it to finish;
        // the trailing 0 is the block's result for env.io.
        env.io { Completable.fromAction(HistoryDeleteTask(ArraySet(listOf(102)), vm, false)).blockingAwait(); 0 }
        listed(listOf(101))
        // The cloud history's sync (BookHistoryPullWorker) finds the delete: book 102, no chapter.
        assertEquals(0, env.io { CoreDataSource(env.store, 1).getReadHistory() }.single { it.bookId == 102 }.chapterId)
    }
}
