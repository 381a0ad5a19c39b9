package com.welvano.app.model

import android.graphics.drawable.Drawable

/**
 * The first comment of a chapter as the reader shows it above the chapter's comment count: the
 * commenter's avatar (the default user image until the real one loads), name, text and likes.
 */
data class ChapterCommentHeader(
    val avatar: Drawable,
    val nickname: String,
    val content: String,
    val likeCount: Int
)
