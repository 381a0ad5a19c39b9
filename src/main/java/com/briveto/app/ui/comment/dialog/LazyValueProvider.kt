package com.briveto.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.reader.ViewModelFactory
import com.briveto.app.ui.bookdetail.CommentPostViewModel
import comments.CommentsViewModel
import comments.CommentsViewModelFactory
import comments.ReplyConfig

/**
 * The writing dialog's values, by [kind], from the arguments dialogs.CommentDialogs gives it (missing ones read as
 * false, 0 or ""): 0 the posting view model, 1 no dim, 2 a chapter's comment, 3 night mode, 4 the dialog's root,
 * 5 the book, 6 the chapter, 7 the chapter's order, 8 the paragraph asked about, 9 the draft's keeper, 10 the
 * comment type, 11 the name replied to, 12 the paragraph quoted, 13 the source page, 14 the position tracked,
 * 15 the comment replied to, 16 the paragraph, 17 the paragraph's position.
 */
class LazyValueProvider(private val dialog: PostCommentDialog, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val args = dialog.arguments
        return when (kind) {
            0 -> ViewModelProvider(dialog, ViewModelFactory(4)).get(CommentPostViewModel::class.java)
            1 -> args?.getBoolean("background_alpha") ?: false
            2 -> args?.getBoolean("chapter_mode") ?: false
            3 -> args?.getBoolean("night_mode") ?: false
            4 -> dialog.mBinding.root
            5 -> args?.getInt("book_id") ?: 0
            6 -> args?.getInt("chapter_id") ?: 0
            7 -> args?.getInt("chapter_code") ?: 0
            8 -> args?.getInt("index_of_paragraph") ?: 0
            9 -> ViewModelProvider(
                dialog.requireActivity(),
                CommentsViewModelFactory(ReplyConfig(args?.getInt("book_id") ?: 0, args?.getInt("type") ?: 0, 2, null, null, args?.getInt("comment_id") ?: 0), true)
            ).get(CommentsViewModel::class.java)
            10 -> args?.getInt("type") ?: 0
            11 -> args?.getString("reply_name") ?: ""
            12 -> args?.getString("paragraph_content") ?: ""
            13 -> args?.getString("source_page") ?: ""
            14 -> args?.getString("position")
            15 -> args?.getInt("comment_id") ?: 0
            16 -> args?.getInt("paragraph_id") ?: 0
            else -> args?.getInt("index_of_paragraph") ?: 0
        }
    }
}
