/*
 * Custom row view for one ranked book. bind() copies the cover, title, score, view count, category
 * and rank from the book and position fields into an inflated binding, and rebuilds a small group
 * of tag labels. Callers set book, position and the callbacks first, then call bind(). Tag views
 * are reused across binds through a queue.
 */
package com.briveto.app.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.functions2.TriFunction
import com.bumptech.glide.Glide
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.RankBook
import app.binding.RankingItemBinding

class BookRankingItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    @get:JvmName("getBook")
    @set:JvmName("setBook")
    lateinit var book: RankBook

    @get:JvmName("getPosition")
    @set:JvmName("setPosition")
    var position = 0

    @get:JvmName("getListener")
    @set:JvmName("setListener")
    var listener: ((RankBook, Int) -> Unit)? = null

    @get:JvmName("getMFlItemClick")
    @set:JvmName("setMFlItemClick")
    var mFlItemClick: ((String) -> Unit)? = null

    @get:JvmName("getVisibleChangeListener")
    @set:JvmName("setVisibleChangeListener")
    var visibleChangeListener: TriFunction? = null

    /**
     * Tag label views taken out of the tag group on an earlier bind, reused before any new one is
     * inflated.
     */
    private val recycledViews = ArrayDeque<View>()

    private val binding: RankingItemBinding by lazy {
        RankingItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * book must be set before this runs, or the lateinit access throws.
     */
    fun bind() {
        Glide.with(binding.rankingItemBookIv)
            .load(book.bookCover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.rankingItemBookIv)
        binding.rankingItemBookTitle.text = book.name
        // One decimal place in the default locale, so a score of 8 shows as 8.0; a zero or
        // negative score hides the label.
        binding.rankingItemBookScore.text = String.format("%.1f", book.score)
        binding.rankingItemBookScore.isVisible = book.score > 0

        binding.itemRankingBookRank.text = "${position + 1}"
        // Position 99 shows rank 100, so three-digit ranks use the smaller text size.
        binding.itemRankingBookRank.textSize = if (position > 98) 10f else 14f
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        binding.tvClass.text = book.category
        when (position) {
            0 -> binding.itemRankingBookRank.setTextColor(context.getColor(R.color.color_ranking_1))
            1 -> binding.itemRankingBookRank.setTextColor(context.getColor(R.color.color_ranking_2))
            2 -> binding.itemRankingBookRank.setTextColor(context.getColor(R.color.color_ranking_3))
            else -> binding.itemRankingBookRank.setTextColor(context.getColor(R.color.color_ranking_other))
        }
        if (book.bookTags.isNotBlank()) {
            binding.rankingItemBookFl.isVisible = true
            val tagList = book.bookTags.split(",")
            val tagGroup = binding.rankingItemBookFl
            // Every current tag view is queued for reuse before the group is cleared.
            recycledViews.addAll(tagGroup.children)
            tagGroup.removeAllViews()

            tagList.forEachIndexed { _, tag ->
                if (tag.isBlank().not() && tagGroup.childCount <= 2) {
                    val tabView = recycledViews.removeFirstOrNull() as TextView?
                        ?: LayoutInflater.from(context)
                            .inflate(R.layout.ranking_item_book_tab, tagGroup, false) as TextView
                    // click must be set here due reusing of recycledViews
                    tabView.text = tag
                    tabView.setOnClickListener { mFlItemClick?.invoke(tag) }
                    tagGroup.addView(tabView)
                }
            }
        } else {
            binding.rankingItemBookFl.isVisible = false
        }
        // Replaced on every bind, so a tap reports the book and position current at that moment.
        setOnClickListener {
            listener?.invoke(book, position)
        }
    }
}
