/*
 * Binds each SearchResultBook into an item_store_more_book row. It fills in the category, the
 * trimmed intro, the formatted word count and the name, then loads the vertical cover into the
 * cover view with Glide.
 */
package com.obvevel.app.ui.classid

import android.widget.ImageView
import com.elritix.domain.model.SearchResultBook
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.evbetor.app.util.NumberFormatter
import com.bumptech.glide.Glide

class GenreDetailAdapter2: BaseQuickAdapter<SearchResultBook, BaseViewHolder>(R.layout.item_store_more_book, ArrayList()) {

    override fun getItemId(position: Int): Long {
        // If there is no item at the position, or the item has no id, this returns 0, so all such
        // rows report the same id.
        return getItem(position)?.id?.toLong() ?: 0
    }


    override fun convert(holder: BaseViewHolder, item: SearchResultBook) {
        holder.setText(R.id.store_more_item_book_category,item.className)
                .setText(R.id.store_more_item_book_desc,item.intro.trim())
        // detail_word_count is used as a format string, and it receives the word count already
        // shortened by NumberFormatter for this context.
        holder.setText(R.id.store_more_item_book_words,mContext.getString(R.string.detail_word_count).format(NumberFormatter.format(item.wordCount,mContext)))
                .setText(R.id.store_more_item_book_name,item.name)

        val coverImg = holder.getView<ImageView>(R.id.store_more_item_book_cover)
        // Glide is tied to the cover view's own context. The placeholder shows while the image
        // loads and book_error_cover replaces it if the load fails.
        Glide.with(coverImg.context)
                .load(item.cover?.vert)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover)).into(coverImg)
    }
}
