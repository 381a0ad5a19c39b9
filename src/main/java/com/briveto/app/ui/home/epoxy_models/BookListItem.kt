/*
 * Shows a book as a list row through the lazily built BookListHolder, with cover, name, intro,
 * subclass, tag, score and view count. bind() reads book, recommend and sensorData, which are all
 * lateinit. Its click forwards them, with the clicked view, to listener.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.functions2.QuadFunction
import app.image.ImageOptions
import app.model.Book
import app.model.StoreRecommend
import app.binding.BookListHolder

class BookListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var listener: QuadFunction? = null

    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    private val binding by lazy {
        BookListHolder(context, this)
    }

    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.text = book.name
        binding.intro.text = book.intro
        binding.subclass.text = book.subclassName
        binding.bookTag.text = book.bookTag
        binding.bookScore.isVisible = book.score > 0f
        // The score text has one decimal in the default locale, so 8f shows as "8.0". It is hidden
        // when the score is 0 or less.
        binding.bookScore.text = "%.1f".format(book.score)
        // isNotEmpty keeps a whitespace-only tag visible, unlike the isNotBlank check in the
        // channel item.
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        binding.tvTotalPv.text = book.totalPv
        // Only the exact string "0" hides the view count.
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        setOnClickListener {
            listener?.invoke(book, recommend, sensorData, it)
        }
    }
}
