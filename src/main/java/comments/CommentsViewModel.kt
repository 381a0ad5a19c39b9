/*
 * Fetches paged comments or replies for one ReplyConfig, sends votes, follows, blocks and a
 * moderation request, and publishes each result as a ComponentResource on its own subject. The
 * fetch, block, follow and moderation requests map a response to SuccessState and turn a failure
 * into an ErrorState with the parsed code and description. All fetches share page and sort: each
 * fetch reads page and then writes the server's next cursor back into it. Construction starts the
 * first fetch at once, and every subscription stays in disposables until onCleared.
 */
package comments

import androidx.lifecycle.ViewModel
import app.comment.Comment
import app.model.CommentPagination
import app.model.Message2
import app.model.Pagination
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import com.elritix.data.ModerationRepository
import io.reactivex.disposables.CompositeDisposable
import app.util.ComposeUtils.newReactiveSubject
import io.reactivex.subjects.PublishSubject
import repository.CommentRepository
import util.ToastUtils
import java.util.concurrent.TimeUnit

class CommentsViewModel(
        val requestCommentModel: ReplyConfig, val repo: CommentRepository,
        private val reportBookDialogRepository: ModerationRepository,
        initial: Boolean) : ViewModel() {

    /**
     * Holds every subscription made here, including each inner vote request added from the
     * debounced pipeline, so clearing it in onCleared disposes them all.
     */
    val disposables = CompositeDisposable()

    /**
     * A PublishSubject keeps no last value, so a subscriber only receives results emitted after it
     * subscribes.
     */
    val loadingState = PublishSubject.create<ComponentResource<CommentPagination<Comment>>>()
    val refreshState = PublishSubject.create<ComponentResource<CommentPagination<Comment>>>()

    val showSubject = newReactiveSubject<Pair<Int, Comment>>("create(...)")
    val resultSubject = newReactiveSubject<ComponentResource<Pair<Int, Comment>>>("create(...)")

    val unfollowSubject = PublishSubject.create<ComponentResource<*>>()
    val followSubject = newReactiveSubject<ComponentResource<Triple<Int, Int, Message2>>>("create(...)")

    val blockSubject = PublishSubject.create<ComponentResource<Triple<Int, Int, Message2>>>()
    val reloadSubject = PublishSubject.create<ComponentResource<CommentPagination<Comment>>>()
    val reportSubject = PublishSubject.create<ComponentResource<CommentPagination<Comment>>>()


    /**
     * Cursor for the next fetch; 0 means the first page, which also brings the loading emission
     * and the 400 ms delay.
     */
    var page = 0
    /**
     * Sort order passed to both getComments and getReplies; reload sets it back to 1.
     */
    var sort = 1

    init {

        // When initial is true, replies to requestCommentModel.commentId are fetched and go to
        // reloadSubject; otherwise comments are fetched and go to loadingState.
        if (initial) {
            refreshComments()
        } else {
            loadComments()
        }

        // debounce keeps only the last pair of a burst, so two taps within 400 ms send a single
        // request.
        disposables.add(showSubject.hide().debounce(400L, TimeUnit.MILLISECONDS)
                .doOnNext { pair ->
                    // The vote is counted on a copy: the listed comment is bound in the list's Epoxy model, which must not change
                    // after it is added (the list puts the answered copy in its place).
                    val item = pair.second.copy()
                    disposables.add(repo.like(item.commentId, !item.isVoted)
                            .doOnSuccess {
                                item.checked = false
                                // For a comment with isVoted true and voteNum 5, isVote becomes 0
                                // and voteNum 4; with isVoted false and voteNum 5, isVote becomes
                                // 1 and voteNum 6.
                                if (item.isVoted) {
                                    item.isVote = 0
                                    item.voteNum -= 1
                                } else {
                                    item.isVote = 1 //点赞成功
                                    item.voteNum += 1
                                }
                                resultSubject.onNext(ComponentResource(SuccessState, Pair(pair.first, item)))
                            }.doOnError {
                                item.checked = false
                                // The unchanged original pair goes out first as a success, then a
                                // separate ErrorState with null data carries the parsed code and
                                // description.
                                resultSubject.onNext(ComponentResource(SuccessState, pair))
                                val code = ToastUtils.parseError(it).code
                                val desc = ToastUtils.parseError(it).desc
                                resultSubject.onNext(ComponentResource(ErrorState(code, desc), null))
                            }.subscribe())
                }.subscribe())


    }


    override fun onCleared() {
        disposables.clear()
        // Besides disposing everything, onCleared puts lastRequest back to its starting pair.
        lastRequest = 0 to ""
    }

    var lastRequest = 0 to ""

    fun loadMore(reply: Boolean) {
        if (reply) {
            // Reply pages go to reportSubject rather than reloadSubject, and this path has no
            // first-page delay.
            disposables.add(repo.getReplies(requestCommentModel.commentId, page, sort)
                    .map { ComponentResource(SuccessState, it) }
                    .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                    .doOnSuccess {
                        reportSubject.onNext(it)
                        // page only moves when data is present, so after an error a new call asks
                        // for the same page again; a null next sends page back to 0.
                        it.data?.let { data -> page = data.next ?: 0 }
                    }.subscribe())
        } else {
            // Comment pages from here go to refreshState, while loadComments uses loadingState;
            // both read and advance the same page.
            disposables.add(repo.getComments(requestCommentModel.type,
                    requestCommentModel.chapterId, page, requestCommentModel.authorId,
                    requestCommentModel.chapterOrder, sort)
                    .map { ComponentResource(SuccessState, it) }
                    .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                    .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
                    .doOnSuccess {
                        refreshState.onNext(it)
                        it.data?.let { data -> page = data.next ?: 0 }
                    }.subscribe())
        }

    }

    /**
     * first and second are not sent to the server; they come back in the Triple beside the
     * response so the subscriber gets them with the result.
     */
    fun blockUser(first: Int, second: Int, blockUserId: String) {
        disposables.add(reportBookDialogRepository.blockUser(blockUserId)
                .map { ComponentResource(SuccessState, Triple(first, second, it)) }
                .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                .doOnSuccess { blockSubject.onNext(it) }
                .subscribe())
    }

    /**
     * Only second is passed to follow; both values come back in the Triple on followSubject.
     */
    fun followUser(first: Int, second: Int) {
        disposables.add(repo.follow(second)
                .map { ComponentResource(SuccessState, Triple(first, second, it)) }
                .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                .doOnSuccess { followSubject.onNext(it) }
                .subscribe())
    }

    /**
     * Both arguments go to getComplaintChapters, and the result, success or error, is emitted on
     * unfollowSubject.
     */
    fun likeComment(first: Int, second: Int) {
        disposables.add(reportBookDialogRepository.getComplaintChapters(first, second)
                .map { ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                .doOnSuccess { unfollowSubject.onNext(it) }
                .subscribe())
    }

    fun loadComments() {
        if (page == 0) {
            // The LoadingState goes out only for the first page, so later pages show no loading
            // state.
            loadingState.onNext(ComponentResource(LoadingState, null))
        }
        disposables.add(repo.getComments(requestCommentModel.type, requestCommentModel.chapterId,
                page, requestCommentModel.authorId, requestCommentModel.chapterOrder, sort)
                .map { ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                // As in refreshComments and loadMore: the first page waits for the screen that built this model to subscribe.
                .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    loadingState.onNext(it)
                    // Unlike loadMore, page is set even on error: data is null then, so page
                    // becomes 0 and the next call starts over.
                    page = it.data?.next ?: 0
                }.subscribe())

    }

    fun refreshComments() {
        if (page == 0) {
            // The same first-page rule as loadComments, on reloadSubject.
            reloadSubject.onNext(ComponentResource(LoadingState, null))
        }
        disposables.add(repo.getReplies(requestCommentModel.commentId, page, sort)
                .map { ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource(ErrorState(ToastUtils.parseError(it).code, ToastUtils.parseError(it).desc), null) }
                .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    reloadSubject.onNext(it)
                    page = it.data?.next ?: 0
                }.subscribe())

    }

    /** Loads the first page again (the replies when [reply]), as the comment detail's retry and block ask. */
    fun reload(reply: Boolean) = reload(this, reply)

    companion object {

        // JvmStatic lets Java code call reload on the class, passing the view model explicitly.
        @JvmStatic
        fun reload(viewModel: CommentsViewModel, reply: Boolean) {

            // Resetting page before the fetch makes it a first-page fetch, so it emits the loading
            // state and waits 400 ms.
            viewModel.page = 0
            viewModel.sort = 1
            if (reply) {
                viewModel.refreshComments()
            } else {
                viewModel.loadComments()
            }
        }
    }
}
