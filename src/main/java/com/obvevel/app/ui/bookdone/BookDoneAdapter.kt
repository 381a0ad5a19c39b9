/*
 * Binds each SearchBook to one list row: a rounded cover loaded through Glide, the name, a
 * one-line description, the category, a status label and a formatted word count. The base adapter
 * calls convert each time a row is bound, so every row's views are set afresh from its item.
 */
package com.obvevel.app.ui.bookdone

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.evbetor.app.util.NumberFormatter
import com.shared.domain.model.SearchBook
import com.shared.ui.CommonUtils

class BookDoneAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.book_sort_item_genre_detail) {
    override fun convert(holder: BaseViewHolder, item: SearchBook) {
        // RoundedCorners takes its radius in pixels, so the rounding does not scale with screen
        // density.
        val options = RequestOptions.bitmapTransform(RoundedCorners(6))
        CommonUtils.glideWith(holder.itemView.context)
                .load(item.cover?.url)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover))
                .apply(options)
                .into(holder.getView(R.id.store_item_book_cover) as ImageView)
        holder.setText(R.id.store_item_book_name, item.name)
        // Trimming and then stripping newlines keeps a multi-line description on one line, while
        // inner spaces stay.
        holder.setText(R.id.store_item_book_desc, item.desc.trim().replace("\n", "", true))
        holder.setText(R.id.store_item_book_category, item.category)
        // Only status 2 gets the second label; every other value, including unknown ones, shows
        // the default label.
        holder.setText(R.id.store_item_book_status, if (item.status == 2) mContext.getText(R.string.book_status_code2) else mContext.getText(R.string.book_status_code))
        val string = mContext.getString(R.string.detail_word_count)
        val wordCount = NumberFormatter.format(item.wordCount, mContext)
        // The resource string must hold one placeholder, which takes the already formatted count
        // text.
        val format = String.format(string, wordCount)
        holder.setText(R.id.store_item_book_words, format)
    }
}
