package repository

import app.comment.Comment
import app.comment.CommentBook
import app.model.CommentPagination
import app.model.Message
import app.model.Pagination
import com.elritix.data.CoreStore
import com.elritix.data.network.model.CommentModel
import com.elritix.data.toDomain
import com.elritix.data.transform.ExceptionTransform
import comment.api.CommentApi
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.ChapterCommentDataModelJsonAdapter
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * The comment store: a book's comments and a comment's replies, page by page (the offset the
 * server gives as next), liking and following their writers. The server doesn't say which
 * comments the user liked, so each like is kept in the comment_like table and read back onto
 * every listed comment as isVote.
 */
class CommentRepository(val coreStore: CoreStore) {

    private val api: CommentApi = coreStore.apiService.client.create(CommentApi::class.java)

    private fun <T> resolveErrors() = SingleTransformer<T, T> { single ->
        single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }

    /**
     * One page of the comments on [target] (a book) of the given comment type, from [offset], in
     * [order] (1 most liked first); [chapterId] and [paragraph] narrow it to a chapter or one of
     * its paragraphs when given.
     */
    fun getComments(target: Int, type: Int, offset: Int, chapterId: Int?, paragraph: Int?, order: Int): Single<CommentPagination<Comment>> =
        api.getCommentPageV2(target, type, 2, offset, PAGE_SIZE, chapterId, paragraph, 1, order, null)
            .map { CommentPagination(it.data.map(::toComment), it.total, it.next, it.allTotal, null) }
            .compose(resolveErrors())

    /** One page of the replies to [commentId], from [offset], with the comment replied to; the answer's offset is the next one. */
    fun getReplies(commentId: Int, offset: Int, order: Int): Single<CommentPagination<Comment>> =
        api.getCommentSubList(commentId, offset, PAGE_SIZE, order)
            .map { CommentPagination(it.comment.map(::toComment), it.total, it.offset, null, it.commentInfo?.let(::toComment)) }
            .compose(resolveErrors())

    /** Likes the comment ([like] true) or takes the like back, and keeps the new state. */
    fun like(commentId: Int, like: Boolean): Single<Message> =
        api.voteComment(commentId, if (like) "1" else "0")
            .doOnSuccess { coreStore.database.commentLikeDao().save(commentId, like) }
            .map { Message(it.code, it.desc, it.message) }
            .compose(resolveErrors())

    /** Deletes the signed-in user's comment [commentId] (v1/comment.del): the comment popup's delete. */
    fun follow(commentId: Int): Single<Message> =
        api.deleteComment(commentId)
            .map { Message(it.code, it.desc, it.message) }
            .compose(resolveErrors())

    /** One page of the signed-in user's own comments, each with its book, from [offset] (v1/comment.my_comment_list). */
    fun getMyComments(offset: Int): Single<List<Comment>> =
        api.getMyCommentList(offset, PAGE_SIZE)
            .map { it.map(::toComment) }
            .compose(resolveErrors())

    fun toComment(model: CommentModel): Comment = with(model) {
        val book = books?.let { CommentBook(it.bookId, it.bookName, it.bookStatus, it.className, it.bookWords, it.cover?.let(com.facebook.appevents.g_2::H)) }
        Comment(
            commentId, commentType, commentTarget, commentTop, commentGood, parentId, userId, commentTitle ?: "",
            commentContent ?: "", commentTimeseconds, commentTime ?: "", commentSender, voteNum,
            coreStore.database.commentLikeDao().like(commentId), userNick ?: "", userAvatar ?: "", isVip, isAuthor,
            chapter?.let { it.toDomain(it.bookId) }, reply?.map(::toComment), discountVip, book,
            0, 0, false, 0, "", 0
        )
    }

    /**
     * Keeps a chapter's comment data for ChapterCommentCacheLoader: the answer under the chapter, and when it came under
     * the page's time key.
     */
    fun saveChapterComments(bookId: Int, chapterId: Int, page: Int, data: ChapterCommentDataModel) {
        com.tencent.mmkv.MMKV.mmkvWithID("book:$bookId:chapter:CommentData")
            .encode(chapterId.toString(), ChapterCommentDataModelJsonAdapter(coreStore.preferences.moshi).toJson(data))
        coreStore.preferences.putLong("book:$bookId:chapter:$chapterId:comments_time_v2:$page", System.currentTimeMillis())
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
