/*
 * Loads and posts a user's score for a book through the remote store, and opens a comment dialog
 * whose posts trigger a reload. loadScore and loadMessages map each response and send success and
 * error to BookScoreCallback kinds 0 to 3. Both keep their subscription in disposables, which
 * onCleared empties. A post from the dialog reloads the score and refreshes the comment page.
 */
package com.briveto.app.ui.bookdetail

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.briveto.app.ui.comment.CommentFragment
import com.briveto.app.ui.comment.CommentFragmentCallback
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import com.elritix.data.CoreDataSource
import com.elritix.data.FunctionWrapper
import com.elritix.data.ModelMapper
import com.elritix.data.ModelMapper2
import io.reactivex.Observable
import app.core2.AppGlobals
import app.util.ComposeUtils

class BookScoreViewModel(val bookRepository: CoreDataSource) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * clear() disposes every pending request but, unlike dispose(), leaves the container usable.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    @JvmField val scoreSubject = ComposeUtils.createSubject("create(...)")

    @JvmField val messageSubject = ComposeUtils.createSubject("create(...)")

    /**
     * hide() hands out the subject as a plain Observable, so callers can subscribe but cannot push
     * values.
     */
    fun observeScore(): Observable<Any> {
        val subject = scoreSubject
        return subject.hide()
    }

    fun loadScore(bookId: Int) {
        // No request is made when AppGlobals.getCount() is 0 or below.
        if (AppGlobals.getCount() <= 0) return
        val request = bookRepository.store.getRemote().getUserScore(bookId)
        val mapper = FunctionWrapper(ModelMapper2(2), 24)
        val mapped = request.map(mapper)
        val onSuccess = ConsumerAdapter(BookScoreCallback(this, 0), 13)
        val withSuccess = mapped.doOnSuccess(onSuccess)
        val onError = ConsumerAdapter(BookScoreCallback(this, 1), 14)
        val disposable = withSuccess.doOnError(onError).subscribe()
        disposables.add(disposable)
    }

    fun loadMessages(bookId: Int, page: Int) {
        // Sends the post with 0 as the second argument and page as the third; BookScoreCallback
        // kinds 2 and 3 take success and failure.
        val request = bookRepository.store.getRemote().postScore(bookId, 0, page)
        val mapper = FunctionWrapper(ModelMapper(6), 28)
        val mapped = request.map(mapper)
        val onSuccess = ConsumerAdapter(BookScoreCallback(this, 2), 15)
        val withSuccess = mapped.doOnSuccess(onSuccess)
        val onError = ConsumerAdapter(BookScoreCallback(this, 3), 16)
        val disposable = withSuccess.doOnError(onError).subscribe()
        disposables.add(disposable)
    }

    // The names the detail screen calls: ask for the user's score and read it, the posted-score results (a
    // success reloads the score: BookDetailCallback kind 14), and that reload.
    fun requestScore(bookId: Int) = loadScore(bookId)

    fun score() = observeScore()

    val scoreUpdates get() = messageSubject

    fun refresh(bookId: Int) = loadScore(bookId)

    /** All comments' score row (CommentFragmentCallback kind 2): the comment dialog with its star score; a post reloads the score shown and the page's comments (its refresh, kind 12). */
    fun score(activity: FragmentActivity, bookId: Int) = CommentDialogFragment().also { dialog ->
        dialog.arguments = Bundle().apply {
            putInt("book_id", bookId)
            putString("source_page", "comment_all")
        }
        dialog.callback = object : CommentDialogListener {
            override fun onCommentPosted(type: Int, status: Int, commentContent: String, commentId: String) {
                loadScore(bookId)
                // Looks up the fragment in the activity's content container, which must be a
                // CommentFragment, then runs its kind 12 callback with Unit.
                CommentFragmentCallback(activity.supportFragmentManager.findFragmentById(android.R.id.content) as CommentFragment, 12)(Unit)
            }
        }
    }.show(activity.supportFragmentManager, "CommentDialogFragment")
}
