package com.briveto.app.ui.comment

import android.view.View

/**
 * The all-comments screen's clicks, by kind: 0 the toolbar's back arrow (the activity's back, which
 * hands the refresh flag back), 1 the error page's retry (the list again from its first page in the
 * chosen order).
 */
class CommentActionHandler(private val fragment: CommentFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressed()
            else -> fragment.viewModel.refresh(fragment.page)
        }
    }
}
