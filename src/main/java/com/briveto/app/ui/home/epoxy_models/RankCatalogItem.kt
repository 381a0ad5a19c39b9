/*
 * Renders a row of ranking-category tags plus an all-rankings entry, keeping one tag selected and
 * enlarged. Callers set list, index and the listeners, then call populateTags, which rebuilds
 * every tag view and wires its clicks. A click on a tag updates selectedTag, restyles all children
 * and scrolls the strip toward that tag.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.HomeRankingHeader
import com.obvevel.app.R
import app.model.RankTitle
import app.util6.CommonUtils

internal class RankCatalogItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var list: List<RankTitle>
    var listener: ((index: Int, rankTitle: RankTitle) -> Unit)? = null
    var allRankingListener: ((RankTitle) -> Unit)? = null
    /**
     * Passed back as the first argument of listener, so the host can tell which catalog row raised
     * the click.
     */
    var index = 0
    private var selectedTag: RankTitle? = null

    private val binding by lazy { HomeRankingHeader.inflate(LayoutInflater.from(context), this, true) }

    fun populateTags() {
        // Uses the first entry flagged isSelected, or 0 when none is, because indexOfFirst returns
        // -1 in that case. An empty list throws on the next line.
        val indexOfOrDefault = Math.max(list.indexOfFirst { rankTitle: RankTitle -> rankTitle.isSelected }, 0)
        selectedTag = list[indexOfOrDefault]

        binding.homeRankingContainer.removeAllViews()

        for (rankTitle in list) {
            val tagView = LayoutInflater.from(context).inflate(R.layout.item_home_ranking_title, binding.homeRankingContainer, false).also { view ->
                view.findViewById<TextView>(R.id.tv_tag).text = rankTitle.rankName
                view.setOnClickListener {
                    if (view.isSelected) {
                        return@setOnClickListener
                    }
                    // a tag was clicked which was not selected
                    val index = binding.homeRankingContainer.indexOfChild(view)
                    selectedTag = list[index]
                    for (i in 0 until binding.homeRankingContainer.childCount) {
                        val child = binding.homeRankingContainer.getChildAt(i)
                        if (index == i) {
                            child.isSelected = true
                            (child as TextView).textSize = 16f
                            listener?.invoke(this@RankCatalogItem.index, list[i])
                        } else {
                            val textView = child as TextView
                            textView.textSize = 14f
                            textView.isSelected = false
                        }
                    }
                    // adjust label horizontal scroll position
                    val translationX = view.left + CommonUtils.dpToPx(8f).toInt() + view.width / 2 - (binding.contentRoot.width - binding.allRankings.width - CommonUtils.dpToPx(8f).toInt()) / 2
                    if (binding.topTags.x != translationX.toFloat()) {
                        post { scrollTagsTo(translationX) }
                    }
                }
            }
            binding.homeRankingContainer.addView(tagView)
        }
        binding.homeRankingContainer.getChildAt(indexOfOrDefault).also {
            it.isSelected = true
            (it as TextView).textSize = 16f
        }

        // Requires populateTags to have run first, because selectedTag is assigned only there.
        binding.allRankings.setOnClickListener { allRankingListener?.invoke(selectedTag!!) }
        post { }
    }

    private fun scrollTagsTo(x: Int) {
        binding.topTags.smoothScrollTo(x, 0)
    }

    companion object {
        const val ZERO = 0
    }
}
