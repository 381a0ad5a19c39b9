package com.elritix.data.comment.network.model

import com.squareup.moshi.Json

/**
 * A comment or a reply as v1/comment.post takes it: the book, the text and the comment type, then
 * what the writing dialogs narrow it to (the chapter, the paragraph and its place) and the comment
 * answered; a null is left out.
 */
data class CommentPostModel(
    @Json(name = "comment_target") val target: Int,
    @Json(name = "comment_content") val content: String,
    @Json(name = "comment_type") val type: Int,
    @Json(name = "chapter_id") val chapterId: Int?,
    @Json(name = "what_paragraph") val whatParagraph: Int?,
    @Json(name = "paragraph_id") val paragraphId: Int?,
    @Json(name = "paragraph_position") val paragraphPosition: Int?,
    @Json(name = "parent_id") val parentId: Int?,
)
