/*
 * Declares the comment endpoints as a Retrofit service whose implementation Retrofit generates at
 * runtime. Each call returns an RxJava Single that sends the request when subscribed and emits one
 * decoded body or an error. Reads use GET with query parameters, vote and delete send form-encoded
 * fields, and posting sends a serialized request body.
 */
package comment.api

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.data.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.network.model.CommentListModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths without a leading slash resolve against the base URL's path. The two paths that start with
 * "/" (getWhatParagraph and voteComment) replace that path from the host root, so a change to the
 * base URL path affects them differently.
 */
interface CommentApi {
    /**
     * A nullable query argument passed as null is left out of the URL, not sent empty, so the
     * server gets no value at all for comment_type, chapter_id, what_paragraph or limit_vote in
     * that case.
     */
    @GET("v1/v2/comment.list")
    fun getCommentPageV2(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    @GET("v1/v2/comment.subList")
    fun getCommentSubList(
        @Query("comment_id") commentId: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
    ): Single<CommentPaginationModel<CommentModel>>

    /**
     * The response is decoded as a JSON object whose keys become strings, each mapped to an Int.
     */
    @GET("/v1/comment.whatParagraph")
    fun getWhatParagraph(
        @Query("comment_target") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>


    @GET("v1/v2/comment.chapterCommentData")
    fun getChapterCommentData(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<ChapterCommentDataModel>

    @GET("v1/comment.book_detail_list")
    fun getBookCommentDetailList(
        @Query("comment_target") bookId: Int
    ): Single<CommentListModel>

    /**
     * Takes the same parameters as getCommentPageWithOrderV2; the two differ only in the v1 versus
     * v1/v2 path.
     */
    @GET("v1/comment.list")
    fun getCommentPageWithOrder(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
        @Query("isTotal") isTotal: Int
    ): Single<PaginationModel<CommentModel>>

    @GET("v1/v2/comment.list")
    fun getCommentPageWithOrderV2(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
        @Query("isTotal") isTotal: Int
    ): Single<PaginationModel<CommentModel>>

    /**
     * FormUrlEncoded sends comment_id as a form field in the POST body, not in the query string.
     */
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun likeComment(
        @Field("comment_id") commentId: Int
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteComment(
        @Field("comment_id") commentId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    @GET("v1/comment.list")
    fun getCommentPageWithChapter(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    /**
     * Decoded as a bare list with no pagination wrapper, so a page comes back without any total.
     */
    @GET("v1/comment.my_comment_list")
    fun getMyCommentList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CommentModel>>

    @FormUrlEncoded
    @POST("v1/comment.del")
    fun deleteComment(
        @Field("comment_id") commentId: Int
    ): Single<MessageModel>

    /**
     * Overloaded with the postComment below, and Kotlin picks the overload whose CommentPostModel
     * package matches the argument's type. Both serialize that object as the body of a request to
     * the same path.
     */
    @POST("v1/comment.post")
    fun postComment(
        @Body request: CommentPostModel
    ): Single<PostCommentResultModel>

    /** A comment or a reply, with the fields the writing dialogs give (CommentPostViewModel). */
    @POST("v1/comment.post")
    fun postComment(
        @Body request: com.elritix.data.comment.network.model.CommentPostModel
    ): Single<PostCommentResultModel>
}
