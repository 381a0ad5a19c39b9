/*
 * Binds each SearchResultBook row into the book_sort_item_genre_detail layout. The base adapter
 * calls convert for every row it shows, and convert loads the cover through Glide, then fills in
 * the name, a flattened description, the category, a status label and the formatted word count.
 */
package com.obvevel.app.ui.booksort.booksortdetail

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.reader.data.model.SearchResultBook
import com.novel.app.util.numberFormat
import org.base.lib.ui.image.util.CommonUtils

class GenreDetailAdapter : BaseQuickAdapter<SearchResultBook, BaseViewHolder>(R.layout.book_sort_item_genre_detail) {
    override fun convert(holder: BaseViewHolder, item: SearchResultBook) {
        // This is built anew on every bind. The 6 is the Glide corner radius in pixels, and it is
        // applied after the placeholder and error options.
        val mRequestOptions = RequestOptions.bitmapTransform(
            RoundedCorners(6))
        val coverPath = item.cover?.url
        CommonUtils.glideWith(holder.itemView.context)
            .load(coverPath)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.book_error_cover)
            )
            .apply(mRequestOptions)
            .into(holder.getView<ImageView>(R.id.store_item_book_cover))
        holder.setText(R.id.store_item_book_name, item.bookName)
        holder.setText(
            R.id.store_item_book_desc,
            item.description.trim().replace("\n", "", true)
        )
        holder.setText(R.id.store_item_book_category, item.categoryName)
        holder.setText(
            R.id.store_item_book_status,
            if (item.status == 2) mContext.getText(R.string.book_status_code2) else mContext.getText(R.string.book_status_code))
        holder.setText(
            R.id.store_item_book_words,
            String.format(
                mContext.getString(R.string.detail_word_count),
                (item.wordCount).numberFormat(mContext)
            )
        )
    }
}
