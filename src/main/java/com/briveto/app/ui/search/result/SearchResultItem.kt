/*
 * A search-result row that shows one SearchBook: title, author, score, page views, completed
 * badge, cover and up to five tag chips. Callers set book, index, the listeners and sensorData,
 * then call bindBook. Each bind moves the old tag chips into recycledViews and reuses them before
 * inflating new ones. dispatchEvent turns codes 5 and 6 into visibility callbacks carrying
 * sensorData, so sensorData must be set before those codes arrive.
 */
package com.briveto.app.ui.search.result

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData

import app.binding.SearchResultHolder
import app.search2.SearchBook

class SearchResultItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /** 回收Tag对应的view */
    @JvmField val recycledViews = ArrayDeque<View>()
    /**
     * The first access inflates the layout and attaches it to this view, so any member that
     * touches binding triggers inflation.
     */
    private val binding: SearchResultHolder by lazy {
        SearchResultHolder.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var book: SearchBook
    @JvmField var index = 0
    var listener: ((SearchBook, Int) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null //标签的点击事件
    var visibleChangeListener: ((isvisible: Boolean, ItemSensorData) -> Unit)? = null
    lateinit var sensorData: ItemSensorData

    /**
     * Codes 0 to 4 only log, and any other code returns quietly.
     */
    fun dispatchEvent(type: Int) {
        when (type) {
            0 -> Log.d("SearchResultItem", "dispatchEvent $type $rootView")

            1, 2, 3, 4 -> Log.d("SearchResultItem", "dispatchEvent $type ${binding.root}")

            // 5、6 为可见状态变化
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Log.d("SearchResultItem", "dispatchEvent $type ${binding.root}")
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Log.d("SearchResultItem", "dispatchEvent $type ${binding.root}")
            }

            else -> return
        }
    }

    fun debugDump() {
        Log.d("SearchResultItem", "viewholder ${System.identityHashCode(this)} ${binding.root}")
    }

    fun bindBook() {

        binding.title.text = book.name

        binding.author.text = book.authorName

        val bookScore = String.format("%.1f", book.bookScore)
        binding.searchItemBookScore.text = bookScore
        // A score of 4.25 shows as 4.3, and a score of 0 or below hides the label.
        binding.searchItemBookScore.visibility = if (book.bookScore <= 0f) View.GONE else View.VISIBLE

        binding.tvTotalPv.text = book.totalPv
        // Only the exact string "0" hides the count, so an empty string still shows an empty view.
        binding.tvTotalPv.visibility = if (book.totalPv != "0") View.VISIBLE else View.GONE

        // Status 2 gets the completed text and badge background. Any other status clears both, so
        // a reused row loses an earlier badge.
        binding.status.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.status.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6
            else android.R.color.transparent
        )

        Glide.with(binding.cover)
            .load(book.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)

        // The lambda reads book and index when the click happens, so it always reports the latest
        // bind.
        setOnClickListener {
            listener?.invoke(book, index)
        }
        val flowLayout = binding.searchItemBookFl
        if (book.tags.isNotBlank()) {
            flowLayout.visibility = VISIBLE
        } else {
            flowLayout.visibility = GONE
            // With blank tags the chips from the previous bind stay as children, only hidden.
            return
        }
        // Old chips are queued before removal so the loop below can reuse them instead of
        // inflating.
        recycledViews.addAll(flowLayout.children)
        flowLayout.removeAllViews()
        // For example, "a,,b" gives two chips, because the blank middle entry is skipped.
        book.tags.split(",").forEachIndexed { index, tagStr ->
            val tag = if (tagStr.isNotBlank()) {
                tagStr
            } else {
                return@forEachIndexed
            }
            // Once five chips exist, the remaining tags are skipped.
            if (flowLayout.childCount > 4) return@forEachIndexed
            val tab = recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
                .inflate(R.layout.ranking_item_book_tab, flowLayout, false) as TextView
            tab.text = tag
            tab.setOnClickListener {
                // The chip keeps its own tag text, and book.className is read at click time.
                flItemClick?.invoke(tag, book.className)
            }
            flowLayout.addView(tab)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
