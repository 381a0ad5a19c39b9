/*
 * Drives CommentsViewModel through its Rx subjects and checks both the emitted resources and the
 * server's data. Each test signs in, seeds comments straight into the server state, builds a view
 * model through the factory, and subscribes test observers before it triggers each load so no
 * emission is missed. Likes, deletes and reply pages are then read back from the view model's next
 * load and from the server's comment list.
 */
package comments

import app.comment.Comment
import app.core2.AppGlobals
import app.model.CommentPagination
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import com.elritix.data.appStore
import com.elritix.data.awaitValues
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.waitFor
import comment.api.CommentApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comment dialogs' view model over the comment store (AppGlobals.createCommentStore) and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommentsViewModelTest {
    /**
     * Gives the store and a running server for this test; it is closed after each test.
     */
    private val env = appStore()
    /**
     * The server's live data: tests post comments into it and read likes and remaining comments
     * back from it.
     */
    private val state = env.server.state

    @After
    fun stop() = env.close()

    private fun viewModel(config: ReplyConfig, replies: Boolean) =
        CommentsViewModelFactory(config, replies).create(CommentsViewModel::class.java)

    /**
     * Book 101 with 0 as the last value, where the replies test passes the parent comment's id
     * instead.
     */
    private val bookComments = ReplyConfig(101, 1, 2, null, null, 0)

    /** The first page, loaded again once subscribed: the view model's own first load may finish before that. */
    private fun firstPage(vm: CommentsViewModel): ComponentResource<CommentPagination<Comment>> {
        // A non-zero page means the view model's own first load has finished, so the reload below
        // is the only one in flight.
        waitFor { vm.page != 0 }
        // Subscribed before the reload; only the second value is checked, as the reload's success
        // result.
        val loads = vm.loadingState.test()
        CommentsViewModel.reload(vm, false)
        return loads.awaitValues(2)[1].also { assertEquals(SuccessState, it.state) }
    }

    @Test
    fun bookCommentsArePagedNewestFirstAndAPostedOneComesFirst() {
        val uid = env.signIn()
        // 24 seeded comments plus the one posted below make the 25 in the total, and the posted
        // one is the newest.
        repeat(24) { state.postComment(state.users[uid], 101, 1, 0, "comment ${it + 1}") }
        // Posted through the app's own API client, so it goes over the network as the signed-in
        // user.
        env.store.apiService.client.create(CommentApi::class.java).postComment(CommentPostModel(101, "Mine", 1, 0)).blockingGet()

        val vm = viewModel(bookComments, false)
        val first = firstPage(vm)
        assertEquals(listOf("Mine", "comment 24"), first.data!!.data.take(2).map { it.commentContent })
        assertEquals(25, first.data!!.total)
        waitFor { vm.page != 0 }
        // A first page of 20 out of 25 leaves 5 for the next page.
        assertEquals(20, vm.page)

        val more = vm.refreshState.test()
        vm.loadMore(false)
        val second = more.awaitValues(1)[0].data!!
        // The remaining five, still newest first; a next of -1 marks that no further page exists.
        assertEquals((5 downTo 1).map { "comment $it" }, second.data.map { it.commentContent })
        assertEquals(-1, second.next)
    }

    @Test
    fun aFailedLoadMoreKeepsItsPageSoTheNextLoadMoreGivesTheSecondPage() {
        val uid = env.signIn()
        repeat(25) { state.postComment(state.users[uid], 101, 1, 0, "comment ${it + 1}") }
        val vm = viewModel(bookComments, false)
        firstPage(vm)
        waitFor { vm.page != 0 }

        // The server is unreachable for one load-more, then back on its port.
        val more = vm.refreshState.test()
        // Kept so the server comes back on the same port the client still calls.
        val port = env.server.port
        env.server.stop()
        vm.loadMore(false)
        // The failed load-more emits a resource with no data.
        assertNull(more.awaitValues(1)[0].data)
        env.server.start(port)

        // This second load-more still returns comments 5 to 1, so the failed one did not move the
        // page forward.
        vm.loadMore(false)
        val second = more.awaitValues(2)[1].data!!
        assertEquals((5 downTo 1).map { "comment $it" }, second.data.map { it.commentContent })
    }

    @Test
    fun aLikeIsSentKeptAndShownOnTheNextLoadAndTakenBack() {
        val uid = env.signIn()
        state.postComment(state.users[uid], 101, 1, 0, "Nice")
        val vm = viewModel(bookComments, false)
        val comment = firstPage(vm).data!!.data[0]

        val results = vm.resultSubject.test()
        // Sending position 0 with the comment toggles its like; the result's second value is the
        // updated row.
        vm.showSubject.onNext(0 to comment)
        val counted = results.awaitValues(1)[0].data!!.second
        assertEquals(1 to 1, counted.isVote to counted.voteNum)

        val reloaded = vm.loadingState.test()
        CommentsViewModel.reload(vm, false)
        // Reloaded from the server, so the like was stored there and not only on the row in
        // memory.
        val liked = reloaded.awaitValues(2)[1].data!!.data[0]
        assertEquals(1 to 1, liked.isVote to liked.voteNum)

        // Toggling the liked row again removes the like, which also empties the server's like
        // list.
        vm.showSubject.onNext(0 to liked)
        val takenBack = results.awaitValues(2)[1].data!!.second
        assertEquals(0 to 0, takenBack.isVote to takenBack.voteNum)
        assertEquals(0, state.comments[0].likes.size)
    }

    @Test
    fun repliesDeletingAndErrors() {
        val uid = env.signIn()
        val parent = state.postComment(state.users[uid], 101, 1, 0, "Question")
        val answer = state.postComment(state.users[uid], 101, 1, 0, "Answer", parent.id)
        val replies = viewModel(ReplyConfig(101, 1, 2, null, null, parent.id), true)
        // In replies mode the first page comes on reloadSubject and holds only the answer under
        // the parent.
        val page = replies.reloadSubject.test().awaitValues(1)[0].data!!
        assertEquals(listOf("Answer"), page.data.map { it.commentContent })

        // followUser is the popup's delete: the reply at 3 is deleted on the server and its id comes back.
        val deleted = replies.followSubject.test()
        // Position 3 is passed through unchanged and comes back as the first value of the triple,
        // with code 0.
        replies.followUser(3, answer.id)
        assertEquals(Triple(3, answer.id, 0), deleted.awaitValues(1)[0].data!!.let { Triple(it.first, it.second, it.third.code) })
        assertEquals(listOf(parent.id), state.comments.map { it.id })

        // A missing comment: an error state with no data, not a stream error.
        val missing = viewModel(ReplyConfig(101, 1, 2, null, null, 99), true)
        // Id 99 matches no comment, so the reload emits ErrorState(404) instead of failing the
        // stream.
        val error = missing.reloadSubject.test().awaitValues(1)[0]
        assertEquals(ErrorState(404, "comment not found"), error.state)
        assertNull(error.data)

        // Signed out, a like gives back the unchanged row, then the server's error.
        env.io { env.store.clear() }
        val results = missing.resultSubject.test()
        val comment = page.data[0]
        missing.showSubject.onNext(0 to comment)
        results.awaitValues(2)
        assertEquals(SuccessState, results.values()[0].state)
        assertEquals(ErrorState(5002, "login required"), results.values()[1].state)
        // The row passed in is left unchanged after the refused like.
        assertEquals(0, comment.isVote)
    }
}
