/*
 * Shows a book's latest chapter title and its chapter count, each formatted into a string resource
 * template. bindCatalog also makes the whole row a tap target that calls listener.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailChapterInfo
import com.obvevel.app.R
import app.model.Book

class DetailCatalogItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    private val binding by lazy {
        BookDetailChapterInfo.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindCatalog() {

        // format fills the resource's placeholders in order, so each template must hold a
        // placeholder that fits the value given to it.
        binding.latestChapter.text = context.getString(R.string.book_detail_latest_chapter).format(book.lastChapterTitle)
        binding.chapterNum.text = context.getString(R.string.book_detail_chapter_num).format(book.chapterCount)

        // 点击事件
        binding.root.setOnClickListener {
            // The listener is read at tap time, so one set after binding still fires; while it is
            // null the tap does nothing.
            listener?.invoke()
        }
    }

}
