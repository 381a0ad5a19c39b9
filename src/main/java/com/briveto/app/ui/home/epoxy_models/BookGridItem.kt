/*
 * Shows one book in a grid cell inflated from store_item_book_grid and bound through
 * StoreBookItem. bind() fills cover, name, tag and view count from book. It sets a click that
 * forwards book, recommend, sensorData and the view to listener, so all three lateinit properties
 * must be set before bind().
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.functions2.QuadFunction
import app.image.ImageOptions
import app.model.Book
import app.model.StoreRecommend
import app.binding.StoreBookItem

class BookGridItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    var listener: QuadFunction? = null

    /**
     * The layout is inflated without attaching and then added by addView. Because the property is
     * lazy, this happens on the first bind() only, and later binds reuse the same child.
     */
    private val binding by lazy {
        StoreBookItem.bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false).also { addView(it) })
    }

    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.text = book.name
        binding.bookTag.text = book.bookTag
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        binding.tvTotalPv.text = book.totalPv
        // Visibility follows the numeric sourceTotalPv, not the totalPv text: 999 hides the count
        // and 1000 shows it.
        binding.tvTotalPv.isVisible = book.sourceTotalPv >= 1000
        setOnClickListener {
            listener?.invoke(book, recommend, sensorData, it)
        }
    }
}
