/*
 * Computes the values behind CommentDetailDialog's lazy properties, one per kind. Most kinds read
 * a value from the fragment's arguments Bundle, falling back to false, an empty string or 0 when
 * arguments is null or the key is missing. Kinds 4, 5 and 6 instead build a
 * RemoveModelBuildListenerTask, a ReplyConfig and a CommentsViewModel.
 */
package com.briveto.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider
import comments.CommentsViewModel
import comments.CommentsViewModelFactory
import comments.ReplyConfig
import kotlin.jvm.functions.Function0

class CommentDialogLazyInit(val fragment: CommentDetailDialog, val kind: Int) : Function0<Any?>{
    override fun invoke(): Any? =when(kind){
        0 -> fragment.arguments?.getBoolean("night_mode")?:false
        1 -> fragment.arguments?.getString("paragraph_content") ?: ""
        2 -> fragment.arguments?.getString("source_page") ?: ""
        3 -> fragment.arguments?.getBoolean("background_alpha") ?: false
        4 -> RemoveModelBuildListenerTask(
            fragment
        )
        // Kind 5 reads five other lazy properties of the same fragment, so evaluating it
        // initialises any of them not yet read.
        5 -> ReplyConfig(
            fragment.listLazy.value,
            fragment.commentTypeLazy.value,
            2,
            fragment.emptyLazy.value,
            fragment.loadingLazy.value,
            fragment.retryLazy.value
        )
        // ViewModelProvider scoped to the fragment returns the same CommentsViewModel on later
        // calls; the factory receives titleLazy's value and true.
        6 -> ViewModelProvider(fragment, CommentsViewModelFactory(fragment.titleLazy.value,true)).get(
            CommentsViewModel::class.java)
        // A missing key and a null Bundle both give 0 here.
        7 -> fragment.arguments?.getInt("book_id", 0) ?: 0
        8 -> fragment.arguments?.getInt("type", 0) ?: 0
        9 -> fragment.arguments?.getInt("chapter_id", 0) ?: 0
        10 -> fragment.arguments?.getInt("chapter_code", 0) ?: 0
        11 -> fragment.arguments?.getInt("index_of_paragraph", 0) ?: 0
        12 -> fragment.arguments?.getInt("comment_id", 0)?:0
        else -> fragment.arguments?.getBoolean("isAuthor") ?: false
    }
}
