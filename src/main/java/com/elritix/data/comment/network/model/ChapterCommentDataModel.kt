/*
 * Holds a chapter's comment summary as read from JSON: a comment count, per-paragraph comment data
 * and the first chapter comments, each defaulting to zero or an empty list when absent.
 */
package com.elritix.data.comment.network.model

import com.elritix.data.network.model.ParagraphCommentDataModel
import com.elritix.data.network.model.CommentModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterCommentDataModel(
    @Json(name = "chapter_comment_count")
    val chapterCommentCount: Int = 0,
    @Json(name = "paragraph_comment_data")
    val paragraphCommentData: List<ParagraphCommentDataModel> = emptyList(),
    @Json(name = "chapter_comment_first")
    val chapterFirstCommentData: List<CommentModel> = emptyList()
)
