/*
 * Binds each recommended book into a row that shows its title, vertical cover and tag.
 */
package com.briveto.app.ui.download.manage

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book

/**
 * 章节下载列表空布局推荐适配器
 */
class DownloadListEmptyRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(
    R.layout.item_empty_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        val book = item
        val bookName = book.name
        val subClassName = book.bookTag
        helper.setText(R.id.title, bookName)

        // place_holder_cover shows while the cover loads and default_cover shows if the load
        // fails. A null cover is swapped for an empty path rather than passing null to Glide.
        Glide.with(mContext).load(book.cover?.vert ?: "").error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover).transition(DrawableTransitionOptions.withCrossFade()).into(helper.getView<ImageView>(R.id.cover))
        // setGone shows the tag only when it is non-empty and removes it from the layout
        // otherwise.
        helper.setText(R.id.book_tag, subClassName).setGone(R.id.book_tag, subClassName.isNotEmpty())
    }
}
