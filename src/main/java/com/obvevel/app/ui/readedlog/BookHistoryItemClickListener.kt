/*
 * Opens the reader for a tapped history row. It looks up the book by position in the fragment's
 * adapter and passes its bookId and mTitle to ReaderActivity.start2; a position with no item opens
 * nothing.
 */
package com.obvevel.app.ui.readedlog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.app.reader.ReaderActivity

class BookHistoryItemClickListener(private val fragment: BookHistoryFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.mAdapter.getItem(position)?.also {
            ReaderActivity.start2(
               fragment.requireContext(),
                it.bookId,
                it.mTitle
            )
        }
    }
}
