/*
 * Acts only as a namespace for Adapter, a BaseQuickAdapter that binds each Book to one
 * horizontal_scroller_item_book row: cover image, title, tag badge and popularity count.
 */
package com.briveto.app.ui.home.epoxy_models

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.Book

class HorizontalScroller {

    class Adapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.horizontal_scroller_item_book) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            val cover = helper.getView<ImageView>(R.id.item_ranking_book_cover)
            // A null cover.vert with no fallback set makes Glide show the error drawable.
            Glide.with(cover).load(item.cover?.vert).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover).transition(ImageOptions.defaultTransition()).into(cover)  // 图片

            // The tag shows only when it is not blank, and the count hides only when it is exactly
            // the string "0".
            helper.setText(R.id.item_ranking_book_title, item.name)  // 标题
                    .setVisible(R.id.add_on_icon, !item.bookTag.isBlank())
                    .setText(R.id.add_on_icon, item.bookTag)
                    .setVisible(R.id.tv_total_pv, !item.totalPv.equals("0"))
                    .setText(R.id.tv_total_pv, item.totalPv)
        }
    }
}
