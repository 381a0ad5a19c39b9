/*
 * Binds top books into the same card layout as the rank adapter, adding the totalPv text to each
 * card.
 */
package com.briveto.app.ui.bookdetail.topfans

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.BookDetailTopBook

class BookDetailTopAdapter : BaseQuickAdapter<BookDetailTopBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(holder: BaseViewHolder, item: BookDetailTopBook) {
        val cover = holder.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        val request = Glide.with(cover)
            .load(item.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
        request.into(cover)

        // totalPv is a String, so only the exact text "0" hides the label. "00" or an empty string
        // stays visible.
        holder.setText(R.id.tv_total_pv, item.totalPv)
            .setVisible(R.id.tv_total_pv, item.totalPv != "0")
    }

}
