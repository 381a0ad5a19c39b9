/*
 * Holds a BaseQuickAdapter that binds each Book to a grid cell. Glide loads the book's vertical
 * cover into the image view, showing a placeholder while it loads and a default cover if the load
 * fails. The book's name and subclass name are then set as text. Each row's stable id comes from
 * its book id.
 */
package com.briveto.app.view.actiondialog

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.Book

class DialogType4 {
    class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {
        override fun convert(helper: BaseViewHolder, book: Book) {
            Glide.with(helper.itemView.context)
                .load(book.cover!!.vert)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                ).transition(ImageOptions.defaultOptions())
                .into(helper.getView<View>(R.id.dialog_item_book_cover) as ImageView)
                helper.setText(R.id.dialog_item_book_name,book.name) //書名
                .setText(R.id.dialog_item_book_category,book.subclassName) //書類別

        }

        override fun getItemId(position: Int): Long {
            // Uses the book id as the row id, so two rows showing the same book report the same
            // id.
            return getItem(position)!!.id.toLong()
        }
    }
}
