/*
 * Shows ranked books as cover-only cards, loading each vertical cover into the card's image view
 * with Glide.
 */
package com.briveto.app.ui.bookdetail.topfans

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.RankBook

class BookDetailRankTopAdapter : BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(holder: BaseViewHolder, item: RankBook) {
        val cover = holder.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        // The safe call gives null when bookCover is missing. placeholder shows while loading, and
        // default_cover shows when the load fails.
        val request = Glide.with(cover)
            .load(item.bookCover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
        request.into(cover)
    }

}
