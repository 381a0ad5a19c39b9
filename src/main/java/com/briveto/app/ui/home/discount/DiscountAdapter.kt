/*
 * Binds each Book to the shared more-book item layout, filling in intro, name and subcategory text
 * and loading the vertical cover image with Glide.
 */
package com.briveto.app.ui.home.discount

import androidx.appcompat.widget.AppCompatImageView
import app.model.Book
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.mbridge.msdk.advanced.signal.c_2
import app.image.ImageOptions

/**
 * 折扣列表适配器
 */
class DiscountAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {

    /**
     * Uses the book id as a stable item id, with 0 when there is no item at that position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id ?: 0
    }

    public override fun convert(holder: BaseViewHolder, item: Book) {
        // Leading and trailing whitespace is trimmed from the intro before display.
        holder.setText(R.id.home_item_book_desc, item.intro.trim())
            .setText(R.id.home_item_book_name, item.name)
            .setText(R.id.home_item_book_category, item.subclassName)
        val coverIv = holder.getView<AppCompatImageView>(R.id.home_item_book_cover)
        // While the cover loads a placeholder drawable is shown, and the default cover drawable
        // replaces it if the load fails.
        Glide.with(coverIv.context)
            .load(item.cover?.vert)
            .apply(
                c_2.c(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(ImageOptions.create())
            .into(coverIv)
    }
}
