/*
 * Supplies values that the comment detail dialog reads lazily, picked by type: argument strings,
 * ints and booleans, the reply config, a BuildListenerRemover, and the comments view model.
 * Missing arguments do not throw. Each argument branch falls back to an empty string, 0 or false.
 */
package com.briveto.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider

class CommentDetailArgumentProvider(
    val dialog: CommentListDialogFragment,
    val type: Int
) : kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val arguments = dialog.arguments
                if (arguments != null) {
                    val string = arguments.getString("paragraph_content")
                    if (string != null) {
                        return string
                    }
                }
                return ""
            }

            1 -> {
                val arguments = dialog.arguments
                if (arguments != null) {
                    val string = arguments.getString("source_page")
                    if (string != null) {
                        return string
                    }
                }
                return ""
            }

            2 -> return BuildListenerRemover(dialog)
            3 -> {
                val fragment = dialog
                // The config is built from the dialog's bookId, commentType, chapterId and
                // paragraphIndex, so those must be readable whenever this runs.
                return comments.ReplyConfig(fragment.bookId, fragment.commentType, 2, fragment.chapterId, fragment.paragraphIndex, 0)
            }

            4 -> {
                val fragment = dialog
                // The factory gets the dialog's viewModelConfig, and the view model lives in the
                // dialog's own viewModelStore. Repeated calls against that store therefore return
                // the same CommentsViewModel.
                val factory = comments.CommentsViewModelFactory(fragment.viewModelConfig, false)
                val viewModelStore = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                return ViewModelProvider(viewModelStore, factory, extras)[comments.CommentsViewModel::class.java]
            }

            5 -> {
                val arguments = dialog.arguments
                // Example: with no bundle, or a bundle without book_id, the result is 0; the other
                // int keys behave the same.
                return arguments?.getInt("book_id", 0) ?: 0
            }

            6 -> {
                val arguments = dialog.arguments
                return arguments?.getInt("type", 0) ?: 0
            }

            7 -> {
                val arguments = dialog.arguments
                return arguments?.getInt("chapter_id", 0) ?: 0
            }

            8 -> {
                val arguments = dialog.arguments
                return arguments?.getInt("chapter_code", 0) ?: 0
            }

            9 -> {
                val arguments = dialog.arguments
                return arguments?.getInt("index_of_paragraph", 0) ?: 0
            }

            10 -> {
                val arguments = dialog.arguments
                // getBoolean without a default gives false for an absent key, and a missing bundle
                // gives false too.
                return arguments?.getBoolean("isAuthor") ?: false
            }

            else -> {
                val arguments = dialog.arguments
                return arguments?.getBoolean("night_mode") ?: false
            }
        }
    }
}
