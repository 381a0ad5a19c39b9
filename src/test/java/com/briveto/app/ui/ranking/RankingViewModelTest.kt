/*
 * Drives RankingViewModel against env's server through a ModerationRepository over
 * AppGlobals.store. Each check filters tabs or books past LoadingState and blocks on the first
 * remaining value with a 30-second timeout. It then reads the rankings, the books of one page, or
 * the error state.
 */
package com.briveto.app.ui.ranking

import app.core2.AppGlobals
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState
import com.elritix.data.ModerationRepository
import com.elritix.data.appStore
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The rankings' tabs and books from the stand-in server, as the ranking pages load them. */
@RunWith(RobolectricTestRunner::class)
class RankingViewModelTest {
    private val env = appStore()

    init {
        // Clears the default MMKV store so values left by an earlier test do not feed this one.
        MMKV.defaultMMKV().clearAll()
    }

    @After
    fun stop() = env.close()

    private fun viewModel() = RankingViewModel(ModerationRepository(AppGlobals.store, 1))

    @Test
    fun tabsListTheRankingsAndPagesOfARankingEndWithAnEmptyPage() {
        val vm = viewModel()
        val tabs = vm.tabs.filter { it.state != LoadingState }.timeout(30, TimeUnit.SECONDS).blockingFirst().data!!
        assertEquals(listOf("Most read", "New releases", "Coming soon"), tabs.single().rankingSelectList.map { it.rankTitle })

        val first = vm.books.filter { it.state != LoadingState }.firstOrError()
        vm.requestPage(tabs.single().rankingSelectList[0].rankId, 0, 1)
        // Page 1 of Most read lists four books, in the order 104, 101, 103, 102.
        assertEquals(listOf(104, 101, 103, 102), first.timeout(30, TimeUnit.SECONDS).blockingGet().data!!.map { it.bookId })
        assertEquals("Most read", vm.result.value!!.rankingName)

        val second = vm.books.filter { it.state != LoadingState }.firstOrError()
        vm.requestPage(tabs.single().rankingSelectList[0].rankId, 0, 2)
        // Page 2 of the same ranking has no books, so its state is EmptyResult, while currentPage
        // still becomes 2.
        assertEquals(EmptyResult, second.timeout(30, TimeUnit.SECONDS).blockingGet().state)
        assertEquals(2, vm.currentPage)
    }

    @Test
    fun anUnknownRankingIsAServerError() {
        val vm = viewModel()
        val books = vm.books.filter { it.state != LoadingState }.firstOrError()
        // 99 is not one of the server's rankings, and the ErrorState carries code 404.
        vm.requestPage(99, 0, 1)
        assertEquals(404, (books.timeout(30, TimeUnit.SECONDS).blockingGet().state as ErrorState).code)
    }
}
