/*
 * Binds each Book into an item_empty_search_recommend row: its title, a center-cropped cover
 * loaded by Glide, its tag and its read count.
 */
package com.briveto.app.ui.search.result

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.Book

class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        val title = item.name
        val readCount = item.totalPv
        val category = item.bookTag


        helper.setText(R.id.title, title)



        // Glide shows default_cover while loading and place_holder_cover if the load fails. A null
        // cover falls back to an empty model rather than null.
        Glide.with(mContext)
            .load(item.cover?.vert ?: "")
            .placeholder(R.drawable.default_cover)
            .error(R.drawable.place_holder_cover)
            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
            .into(helper.getView<ImageView>(R.id.cover))
        // setGone removes an empty tag from the layout. setVisible only makes a read count of "0"
        // invisible, so its space is kept.
        helper.setText(R.id.book_tag, category)
            .setGone(R.id.book_tag, category.isNotEmpty())
            .setVisible(R.id.tv_total_pv, !readCount.equals("0"))
            .setText(R.id.tv_total_pv, readCount)

    }
}
