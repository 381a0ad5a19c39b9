/*
 * FrameLayout that shows whether a book is finished and, for books marked original, an author
 * follow control. Callers set book and lastPageBookInfo, then call bindStatus. A status of 2 picks
 * the finished title and description, and any other value picks the to-be-continued ones. A click
 * on the follow control invokes listener, which takes no arguments, so the caller must work out
 * what to do from its own state.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.Book
import app.model.LastPageBookInfo
import com.obvevel.app.R
import app.binding.AuthorFollowBinding

class EndBookStatusItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var lastPageBookInfo: LastPageBookInfo
    lateinit var book: Book
    /**
     * Invoked with no arguments when the author follow control is clicked.
     */
    var listener: (() -> Unit)? = null

    private val binding by lazy {
        AuthorFollowBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun bindStatus() {
        //2 完结
        binding.bookStatus.text = context.getString(
            if (book.status == 2) R.string.status_text_finished else R.string.status_text_to_be_continue
        )
        binding.bookStatusDesc.text = context.getString(
            if (book.status == 2) R.string.status_text_finished_desc
            else R.string.status_text_to_be_continue_desc
        )
        // When isOriginalBook is not 1, the follow view's visibility and click handler are left as
        // they already were.
        if (lastPageBookInfo.isOriginalBook == 1){
            binding.authorFollow.visibility = View.VISIBLE
            // followStatus 1 shows the followed icon and text; any other value shows the follow
            // prompt.
            binding.authorFollowIv.setImageResource(
                if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed
                else R.drawable.ic_end_book_follow
            )
            binding.authorFollowTv.text = context.getString(
                if (lastPageBookInfo.followStatus == 1) R.string.profile_followed
                else R.string.profile_follow
            )
            binding.authorFollow.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
