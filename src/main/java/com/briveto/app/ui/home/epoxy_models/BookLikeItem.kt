/*
 * Shows a book with cover, intro, score, view count and up to three clickable tag chips in a
 * flexbox. bind() reads the lateinit book, so book must be set first. Chip views are recycled
 * through viewPool across binds instead of being inflated every time. A card click sends book and
 * sensorData to listener. A tag click sends the book id as text, together with the tag, to
 * tagListener.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.image.ImageOptions
import app.model.Book
import app.binding.BookLikeHolder

class BookLikeItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book

    lateinit var sensorData: ItemSensorData

    var listener: ((book: Book, data: ItemSensorData) -> Unit)? = null

    var tagListener: ((book: String, position: String) -> Unit)? = null

    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    private val binding by lazy {
        BookLikeHolder(context, this)
    }

    // 复用ViewPool
    private val viewPool: ArrayDeque<View> = ArrayDeque()

    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.text = book.name
        binding.intro.text = book.intro
        // The score is hidden when it is 0 or below. Otherwise it shows one decimal in the default
        // locale, so 8f becomes "8.0".
        binding.bookScore.isVisible = book.score > 0f
        binding.bookScore.text = "%.1f".format(book.score)
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.isVisible = book.totalPv != "0"

        // 标签位置
        val tags = book.tags
        if (tags.isNotBlank()) {
            binding.rankingItemBookFl.isVisible = true
            val tagList = tags.split(",")
            val flexboxLayout = binding.rankingItemBookFl

            // The current chips go into the pool before they are detached, so the loop below can
            // take them back instead of inflating new ones.
            viewPool.addAll(flexboxLayout.children)
            flexboxLayout.removeAllViews()
            tagList.forEachIndexed { _, tag ->
                if (tag.isNotBlank() && flexboxLayout.childCount <= 2) {
                    val textView =
                        viewPool.removeFirstOrNull() as TextView?
                            ?: LayoutInflater.from(context)
                                .inflate(R.layout.ranking_item_book_tab, flexboxLayout, false) as TextView

                    textView.text = tag
                    textView.setOnClickListener {
                        tagListener?.invoke(book.id.toString(), tag)
                    }
                    flexboxLayout.addView(textView)
                }
            }
        } else {
            // Old chips stay inside the hidden flexbox until a later bind that has tags moves them
            // into the pool.
            binding.rankingItemBookFl.isVisible = false
        }

        // The card click is set on binding.root rather than on this view.
        binding.root.setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }
}
