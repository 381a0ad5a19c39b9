package com.briveto.app.ui.bookdetail

import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import app.comment.Comment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.db.tasks.ViewModelFactory
import app.model.Book
import app.state.ComponentResource
import app.state.SuccessState
import com.elritix.data.appStore
import com.elritix.data.awaitValues
import com.elritix.data.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The book detail's data (BookDetailViewModel2, as ViewModelFactory kind 2 builds it) from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BookDetailViewModel2Test {
    private val env = appStore()

    private val viewModels = ViewModelStore()

    /** The view model as the detail gets it: ViewModelFactory kind 2, kept in a store that is cleared after the test. */
    private fun viewModel(bookId: Int) = ViewModelProvider(viewModels, ViewModelFactory(bookId, 2))[BookDetailViewModel2::class.java]

    @After
    fun stop() {
        viewModels.clear()
        env.close()
    }

    @Test
    fun theDetailShowsTheServersBookItsCommentsAndItsGenresOtherBooksAndALikeCountsOnce() {
        val uid = env.signIn()
        env.server.state.postComment(env.server.state.users[uid], 101, 1, 0, "Lovely")
        // The first load may finish before the streams are subscribed: they are read on a reload, as the retry does.
        val vm = viewModel(101)
        val books = vm.bookSubject.test()
        val comments = vm.commentsSubject.test()
        val related = vm.relatedSubject.test()
        vm.loadBookById("101")

        assertEquals("The Glass Forest", (books.awaitValues(1).last() as Book).name)
        assertEquals(listOf("Dragon Tax"), ((related.awaitValues(1).last() as BookSetEndRecommendList).list)
            .map { (it as BookSetOtherBook).name })
        val comment = (comments.awaitValues(1).last() as List<*>)[0] as Comment
        assertEquals("Lovely", comment.commentContent)

        // A like goes out once, however often it is tapped within the debounce.
        val likes = vm.likeResultSubject.test()
        repeat(3) { vm.likeActionSubject.onNext(0 to comment) }
        assertEquals(SuccessState, (likes.awaitValues(1)[0] as ComponentResource<*>).state)
        Thread.sleep(600)
        assertEquals(1, likes.values().size)
        assertEquals(1 to 1, comment.isVote to comment.voteNum)
        assertEquals(setOf(uid), env.server.state.comments[0].likes)
    }

    @Test
    fun addToLibraryPutsTheBookOnTheShelfAndTheDetailShowsItThere() {
        val uid = env.signIn()
        val vm = viewModel(101)
        val onShelf = vm.bookFav.test()
        vm.libraryRepository.addToLibrary(vm.bookId).blockingAwait()
        onShelf.awaitValues(1)
        waitFor { onShelf.values().last() == true }
        assertEquals(true, onShelf.values().last())
        assertEquals(setOf(101), env.server.state.users[uid]!!.shelf.keys)
    }
}
