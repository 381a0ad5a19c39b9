/*
 * Renders one book as a list row: cover, name, trimmed intro, score, a tag label, a view count and
 * up to four category chips, and hides each part whose value is empty or zero. Callers assign book
 * (and sensorData) before calling bindBook, because reading an unset lateinit field throws.
 * bindBook can run again on the same view for another book. Tag chips are recycled through
 * viewPool instead of being inflated on every bind. Clicks on a chip or on the whole row go to
 * listener objects that receive this view.
 */
package com.briveto.app.ui.home.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.ui.clicks.HomeItemClickListener
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.binding.BookMoreBinding
import app.functions2.TriFunction
import app.image.ImageOptions
import app.reader.ui.SwitchingClickListener
import app.model.Book

class BookMoreListItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    var listener: ((Book) -> Unit)? = null
    var visibleChangeListener: TriFunction? = null
    var mFlItemClick: ((String) -> Unit)? = null

    private val binding by lazy { BookMoreBinding.inflate(LayoutInflater.from(context), this, true) }
    private val viewPool = ArrayDeque<View>()

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    fun bindBook() {
        Glide.with(binding.bookCover)
            .load(book.cover?.vert ?: "").error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .apply(ImageOptions.standard()).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookDesc.text = book.intro.trim()
        // Formats with one decimal in the default locale, so a score of 8.25 shows as 8.3; the
        // next line hides the label for scores of zero or below.
        binding.homeItemBookScore.text = String.format("%.1f", book.score)
        binding.homeItemBookScore.visibility =
            if (book.score > 0f) View.VISIBLE else View.GONE
        binding.bookAddText.text = book.bookTag
        binding.bookAddText.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTotalPv.text = book.totalPv
        // Only the exact string "0" hides the count; any other text, even an empty one, leaves it
        // visible.
        binding.tvTotalPv.visibility = if (book.totalPv !="0") View.VISIBLE else View.GONE
        if (book.tags.isNotBlank()) {
            binding.homeItemBookCategory.visibility = View.VISIBLE
            val tagList = book.tags.split(",")
            binding.homeItemBookCategory.run {
                this@BookMoreListItem.viewPool.let {
                    // Keep the current tag views for reuse before clearing the layout
                    it.addAll(children)
                    // The old chips are now queued in the pool, so the loop below uses them first.
                    removeAllViews()
                    tagList.forEachIndexed { _, tagText ->
                        if (tagText.isNotBlank() && childCount <= 3) {
                            // Takes a pooled chip while any remain and otherwise inflates a new
                            // one; unused pooled chips stay queued for the next bind.
                            val tv = it.removeFirstOrNull() as TextView?
                                ?: LayoutInflater.from(this@BookMoreListItem.context)
                                    .inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                            tv.text = tagText
                            tv.setOnClickListener(
                                SwitchingClickListener(
                                    14,
                                    this@BookMoreListItem,
                                    tagText
                                )
                            )
                            addView(tv)
                        }
                    }
                }
            }
        } else {
            binding.homeItemBookCategory.visibility = View.GONE
        }

        binding.root.setOnClickListener(
            HomeItemClickListener(this, 23)
        )
    }
}
