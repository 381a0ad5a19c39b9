package com.briveto.app.ui.bookdetail

import app.comment.Comment
import app.comment.PostCommentResult
import app.core2.AppGlobals
import app.model.CommentPagination
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import com.briveto.app.ui.comment.CommentViewModel
import com.elritix.data.appStore
import com.elritix.data.awaitValues
import com.elritix.data.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Writing a book comment (the detail's comment dialog) and the book's comment list (CommentActivity's view model). */
@RunWith(RobolectricTestRunner::class)
class CommentPostViewModelTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun aPostedCommentIsListedFirstAndAnEmptyOneIsRefused() {
        env.signIn()
        val reader = env.server.state.users.values.first()
        // Liked once, the older comment heads the most liked order (the list's own first page) and follows in the latest.
        env.server.state.likeComment(reader, env.server.state.postComment(reader, 101, 1, 0, "Older").id)
        val post = CommentPostViewModel(AppGlobals.createCommentStore())
        val posted = post.commentSubject.test()
        post.postComment(101, 5, "Great read")
        val result = posted.awaitValues(1)[0] as ComponentResource<*>
        assertEquals(SuccessState, result.state)
        assertEquals(env.server.state.comments.last().id.toString(), (result.data as PostCommentResult).data!!.commentId)

        val list = CommentViewModel(101, AppGlobals.createCommentStore(), AppGlobals.createHistoryStore(), AppGlobals.createSettingsStore())
        val pages = list.resultSubject.test()
        list.refresh(0)
        // The list's own first page may come before this subscription or after the refreshed one: the wait is for the latest first.
        val page = until { pages.values().mapNotNull { it.data as? CommentPagination<*> }.map { p -> p.data.map { (it as Comment).commentContent } }
            .firstOrNull { it.firstOrNull() == "Great read" } }
        assertEquals(listOf("Great read", "Older"), page)

        post.postComment(101, 0, "")
        val refused = posted.awaitValues(2)[1] as ComponentResource<*>
        assertEquals(ErrorState(400, "empty comment"), refused.state)
        assertEquals(2, env.server.state.comments.size)
    }
}
