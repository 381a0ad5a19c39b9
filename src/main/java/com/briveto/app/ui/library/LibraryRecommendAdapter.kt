/*
 * Binds recommended books into a list, setting the title, intro, subclass name and vertical cover
 * with a placeholder, an error image and a cross-fade.
 */
package com.briveto.app.ui.library

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class LibraryRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_library_recommend) {

    override fun getItemId(position: Int): Long {
        // Uses the book id as the stable id, with 0 when getItem finds no book at that position.
        return (getItem(position)?.id ?: 0).toLong()
    }

    public override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.book_item_title, item.name)
            .setText(R.id.book_item_desc, item.intro)
            .setText(R.id.book_item_category, item.subclassName)
        val imageView = helper.getView<ImageView>(R.id.book_item_cover)
        Glide.with(mContext)
            .load(item.cover?.vert ?: "")
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
