/*
 * Shows one recommended book at the bottom of the detail page and forwards clicks and visibility
 * changes to the host. bind reads book and sets a click handler that passes sensorData, book and
 * recommend to listener, so all three lateinit properties must be set before bind and before any
 * click. onVisibilityStateChanged maps numeric events to the two visibility callbacks, and both of
 * those also read sensorData.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.BookItemBinding5
import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import app.functions2.TriFunction
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.image.ImageOptions
import java.util.Objects

/**
 * 图书详情-底部推荐图书
 */
class DetailRecommendBookItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var book: BookSetOtherBook
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: BookSetEndRecommendList

    var listener: ((ItemSensorData, BookSetOtherBook, BookSetEndRecommendList) -> Unit)? = null

    private val binding: BookItemBinding5 by lazy {
        BookItemBinding5.inflate(LayoutInflater.from(context), this, true)
    }


    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun reportView() {
        System.identityHashCode(this)
        Objects.toString(binding.root)
    }

    /**
     * Events 3 and 4 report full visibility as false and true, and events 5 and 6 report
     * visibility as true and false; any other value invokes no callback.
     */
    fun onVisibilityStateChanged(event: Int) {
        when (event) {
            0 -> {
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.root)
            }

            2 -> {
                Objects.toString(binding.root)
            }

            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }

            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }

            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }

            else -> {
            }
        }
    }

    fun bind() {
        binding.apply {
            // A null cover or vert loads an empty string; a failed load shows default_cover, and
            // place_holder_cover shows while loading.
            Glide
                .with(bookItemCover)
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(ImageOptions.getLiftOptions())
                .into(bookItemCover)


            bookItemName.text = book.name

            bookItemCategory.text = book.subclassName
            bookAddText.text = book.bookTag
            bookAddText.isVisible = book.bookTag.length > 0
            // Star and category are shown one at a time: a positive score shows the star with the
            // score to one decimal, while a score of 0 or less hides the star and shows the
            // category.
            bookItemStar.text = String.format("%.1f", book.score)
            bookItemStar.isVisible = book.score > 0
            bookItemCategory.isVisible = book.score <= 0


            tvTotalPv.text = book.totalPv
            // Hidden only when totalPv is exactly the string "0"; any other text, including an
            // empty one, stays visible.
            tvTotalPv.isGone = book.totalPv == "0"


            // 整体点击
            binding.root.setOnClickListener {
                listener?.invoke(sensorData, book, recommend)
            }
        }
    }
}
