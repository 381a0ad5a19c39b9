/*
 * Supplies one of eighteen dialog values on demand, picked by the index fixed at construction, so
 * each instance works as the initializer for a single value. Most branches read the dialog's
 * arguments bundle and fall back to a default when the bundle is null or lacks the key: false for
 * flags, 0 for ids and positions, 1 for type and an empty string for text. The remaining branches
 * obtain view models or the activity's decor view and need the dialog attached, since
 * requireActivity and requireParentFragment throw otherwise.
 */
package com.briveto.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider
import com.briveto.app.ui.bookdetail.CommentPostViewModel
import comments.CommentsViewModel
import comments.CommentsViewModelFactory
import comments.ReplyConfig
import app.reader.ViewModelFactory

class CommentDialogProvider(val dialog: PostCommentDialog, val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return dialog.run {
            when (index) {
                0 -> {
                    // Scoped to the dialog itself, so this view model is kept per dialog instance.
                    ViewModelProvider(this, ViewModelFactory(4))[CommentPostViewModel::class.java]
                }
                1 -> {
                    arguments?.getBoolean("background_alpha") ?: false
                }
                2 -> {
                    arguments?.getBoolean("is_reply_parent") ?: false
                }
                3 -> {
                    arguments?.getBoolean("night_mode") ?: false
                }
                4 -> {
                    requireActivity().window.decorView
                }
                5 -> {
                    // getInt never returns null; the elvis only covers a missing bundle.
                    arguments?.getInt("book_id", 0) ?: 0
                }
                6 -> {
                    arguments?.getInt("chapter_id", 0) ?: 0
                }
                7 -> {
                    arguments?.getInt("chapter_code", 0) ?: 0
                }
                8 -> {
                    arguments?.getInt("index_of_paragraph", 0) ?: 0
                }
                9 -> {
                    // Scoped to the parent fragment, so the dialog receives the same
                    // CommentsViewModel the parent holds, and the factory is used only when that
                    // owner has no instance yet.
                    ViewModelProvider(
                        requireParentFragment(),
                        CommentsViewModelFactory(ReplyConfig(0, 0, 0, 0, 0, 0), false)
                    )[CommentsViewModel::class.java]
                }
                10 -> {
                    // Type falls back to 1, unlike the other integer values, which fall back to 0.
                    arguments?.getInt("type", 1)
                        ?: 1
                }
                11 -> {
                    arguments?.getString("user_name") ?: ""
                }
                12 -> {
                    arguments?.getString("paragraph_content")
                        ?: ""
                }
                13 -> {
                    arguments?.getString("source_page")
                        ?: ""
                }
                14 -> {
                    arguments?.getString("reply_position")
                        ?: ""
                }
                15 -> {
                    arguments?.getInt("user_id", 0) ?: 0
                }
                16 -> {
                    arguments?.getInt("parent_comment_id", 0) ?: 0
                }
                else -> {
                    // Any index outside 0 to 16, negatives included, lands here and yields the
                    // reply comment id.
                    arguments?.getInt("reply_comment_id", 0) ?: 0
                }
            }
        }
    }
}
