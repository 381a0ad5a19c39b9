/*
 * Binds each BookInfo into an item_store_more_book row: category, trimmed description, formatted
 * word count, name and a cover loaded with placeholder and error drawables. Row ids come from the
 * book id, which the fragment uses to open a book.
 */
package com.obvevel.app.ui.home.more

import android.widget.ImageView
import app.base.common.format.NumberFormatter
import app.data.source.model.BookInfo
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import component.graphic.image.loader.core.util.ImageLoader

class StoreMoreAdapter :
    BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.item_store_more_book, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: BookInfo) {
        // The category view is set only when the book has a category; a null category leaves the
        // view's text as it was.
        val bookCategory: String? = item.category
        bookCategory?.let {
            helper.setText(R.id.store_more_item_book_category, bookCategory)
        }
        //换行处理
        val desc = item.desc
        if (desc != null) {
            desc.trim()
        }
        // A null desc shows as empty text. Trimming removes leading and trailing line breaks
        // so the text starts on its first line.
        helper.setText(R.id.store_more_item_book_desc, desc?.trim()?.toString() ?: "")
        // NumberFormatter turns the raw word count into display text, which is then inserted into
        // the detail_word_count template.
        val wordCount = String.format(mContext.getString(R.string.detail_word_count), NumberFormatter.formatCount(item.wordCount, mContext))
        helper.setText(R.id.store_more_item_book_words, wordCount)
            .setText(R.id.store_more_item_book_name, item.name)
        val imageView = helper.getView<ImageView>(R.id.store_more_item_book_cover)
        ImageLoader.with(imageView.context).load(item.cover?.url).apply(
            RequestOptions().placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.book_error_cover)
        )
            .into(imageView)
    }

    /**
     * Returns the row's book id as a Long, or 0 when no item exists at that position or its id is
     * null.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.id?.toLong() ?: 0L
    }
}
