/*
 * Binds each BookInfo to one row of the book item layout, which BaseQuickAdapter does through
 * convert for every item it shows. It first builds a Glide image request for the cover, with
 * placeholder and error drawables, and loads it into the cover view. It then fills the name text
 * and the trimmed intro text.
 */
package com.obvevel.app.ui.welfare.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R

import s0.c.c.a.CoreHelper
import s0.r.d.a.BookInfo

import v1.b.f.a.r.c.CommonUtils

import y1.a.a.c.c
import com.bumptech.glide.request.RequestOptions

class TypeGrad2Adapter : BaseQuickAdapter<
    BookInfo,
    BaseViewHolder
>(R.layout.totoro_store_item_book) {
    override fun convert(helper: BaseViewHolder, item: BookInfo) {
        // The result of m() is cast to c so its fields can be set below; any other type throws
        // ClassCastException.
        val request = CommonUtils.imageRequests(helper.itemView.context).m() as c
        // A null cover or a null url falls back to an empty string.
        request.h1 = item.cover?.url ?: ""
        request.k1 = true
        // Glide shows the placeholder cover while the image loads and the error cover if the load
        // fails.
        val coverRequest = request.apply((RequestOptions().placeholder(R.drawable.place_holder_cover) as RequestOptions).error(R.drawable.book_error_cover))
        // The view that targetView returns must be an ImageView, or the cast throws.
        coverRequest.into(CoreHelper.targetView(coverRequest, helper, R.id.store_item_book_cover) as ImageView)
        helper.setText(R.id.store_item_book_name, item.name)
        // Leading and trailing whitespace is removed from the intro before it is displayed.
        helper.setText(R.id.store_item_book_intro, item.intro.trim())
    }
}
