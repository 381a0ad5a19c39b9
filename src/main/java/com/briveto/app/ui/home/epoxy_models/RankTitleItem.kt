/*
 * Shows a ranking section title taken from recommend.name and forwards taps on its click area
 * along with rankTitle. Both lateinit fields must be set before bindTitle is called.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.RankTitleBinding
import app.model.RankTitle
import app.model.StoreRecommend
import app.util6.CommonUtils

/**
 * Ranking title
 */
class RankTitleItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var rankTitle: RankTitle
    lateinit var recommend: StoreRecommend
    var listener: ((rankTitle: RankTitle) -> Any?)? = null

    private val binding by lazy { RankTitleBinding.inflate(LayoutInflater.from(context), this, true) }

    fun applyTopPadding() {
        setPadding(0, CommonUtils.dpToPx(0f).toInt(), 0, 0)
    }

    fun bindTitle() {
        binding.titleText.text = recommend.name
        // rankTitle is read at tap time, not at bind time, so reassigning it later changes what is
        // reported.
        binding.titleClickArea.setOnClickListener { listener?.invoke(this.rankTitle) }
    }

    private companion object {
        const val ZERO = 0
    }
}
