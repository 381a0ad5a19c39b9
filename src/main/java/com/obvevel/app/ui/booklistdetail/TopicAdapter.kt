/*
 * Binds topic books to list rows, one book per row, from the adapter's `Any`-typed list. Each bind
 * loads the vertical cover with loading and error placeholders, fills the text fields and formats
 * the word count. It also shows the shelf button as already added or addable. The row's stable id
 * comes from the book id.
 */
package com.obvevel.app.ui.booklistdetail

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.evbetor.app.util.NumberFormatter
import com.elritix.data.network.model.TopicBookModel as TopicBook
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class TopicAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.book_list_detail_item, ArrayList<Any>()) {

    /**
     * Shelf state read on every bind; changing it only shows after the affected rows are bound
     * again.
     */
    var addedBookIds: MutableSet<Int> = mutableSetOf()

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a TopicBook; any other type in the list throws ClassCastException
        // here.
        val book = item as TopicBook
        Glide.with(helper.itemView.context).load(book.cover?.vert).apply(RequestOptions().placeholder(R.drawable.book_list_bg_loading).error(R.drawable.book_list_bg_error)).into(helper.getView<ImageView>(R.id.topic_item_cover))
        helper.setText(R.id.topic_item_title, book.title).setText(R.id.topic_item_intro, book.intro.trim())
                .setText(R.id.topic_item_category, book.category)
        // Only status 2 picks book_status_code2; any other value, including 0, picks
        // book_status_code.
        val statUs = if (book.status == 2) R.string.book_status_code2 else R.string.book_status_code
        helper.setText(R.id.topic_item_sub_staus, mContext.getString(statUs))
        val words = book.wordCount
        helper.setText(R.id.topic_item_book_words, NumberFormatter.format(words, mContext))
        helper.addOnClickListener(R.id.topic_item_shelf_group)
        // Both tests must pass: a book whose id is in addedBookIds but whose added flag is false
        // still shows the add state.
        if (addedBookIds.contains(book.id) && book.added) {
            helper.setBackgroundRes(R.id.topic_item_shelf_img, R.drawable.ic_book_list_added_shelf)
            helper.setText(R.id.topic_item_shelf_hint, mContext.getString(R.string.add_book_shelf2))
            helper.getView<TextView>(R.id.topic_item_shelf_hint).setTextColor(Color.parseColor("#888888"))
        } else {
            helper.setBackgroundRes(R.id.topic_item_shelf_img, R.drawable.ic_book_list_add_shelf)
            helper.setText(R.id.topic_item_shelf_hint, mContext.getString(R.string.add_book_shelf))
            helper.getView<TextView>(R.id.topic_item_shelf_hint).setTextColor(Color.parseColor("#02CA94"))
        }
        helper.setText(R.id.topic_item_desc, book.description.trim())
    }

    override fun getItemId(position: Int): Long {
        // A missing item gives 0, so such positions share id 0.
        return (getItem(position) as TopicBook?)?.id?.toLong() ?: 0L
    }
}
