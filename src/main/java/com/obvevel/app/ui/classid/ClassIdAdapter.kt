/*
 * Fills the rows of a category book list, reusing the genre detail layout. For each
 * SearchResultBook the base adapter passes to convert, it loads a rounded cover through Glide and
 * sets the text views to the name, a single-line description, the category, a status label and the
 * word count.
 */
package com.obvevel.app.ui.classid

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.reader.data.model.SearchResultBook
import com.novel.app.util.numberFormat
import org.base.lib.ui.image.util.CommonUtils

/**
 * 分类类型
 */
class ClassIdAdapter : BaseQuickAdapter<SearchResultBook, BaseViewHolder>(R.layout.book_sort_item_genre_detail) {
    override fun convert(holder: BaseViewHolder, item: SearchResultBook) {
        val bookOptions = RequestOptions
            .bitmapTransform(
                RoundedCorners(
                    6
                )
            )
        // A missing cover or url leaves a null path. With no fallback set, Glide then shows the
        // error drawable rather than the placeholder.
        val coverPath = item.cover?.url
        CommonUtils.glideWith(holder.itemView.context)
            .load(coverPath)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.book_error_cover)
            )
            .apply(bookOptions)
            .into(holder.getView<ImageView>(R.id.store_item_book_cover))
        holder.setText(R.id.store_item_book_name, item.bookName)
        holder.setText(
            R.id.store_item_book_desc,
            item.description.trim().replace("\n", "", true)
        )
        holder.setText(R.id.store_item_book_category, item.categoryName)
        holder.setText(
            R.id.store_item_book_status,
            if (item.status == 2) mContext.getText(R.string.book_status_code2) else mContext.getText(R.string.book_status_code)
        )
        // The count is first formatted with numberFormat against mContext. It is then placed into
        // the detail_word_count pattern by String.format, which uses the default locale.
        holder.setText(
            R.id.store_item_book_words,
            String.format(
                mContext.getString(R.string.detail_word_count),
                (item.wordCount).numberFormat(mContext)
            )
        )
    }
}
