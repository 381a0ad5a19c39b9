/*
 * Fills a store section header from a StoreRecommend. The name and hint are each shown only when
 * non-empty, along with either a more entry or a countdown chronometer. A free-time countdown
 * takes priority, and a limited-time countdown can appear only when the free one is not shown. Set
 * recommend before calling bindRecommend.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.StoreItemTitleBinding
import app.model.StoreRecommend

/**
 * Section title with optional hint, "more" entry and countdown
 */
class TitleItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var recommend: StoreRecommend
    var listener: ((title: String) -> Any?)? = null

    private val binding by lazy { StoreItemTitleBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Resource id 0 means no drawable, so the layout is made transparent instead.
     */
    fun applyBackground(@DrawableRes resId: Int) {
        if (resId != 0) binding.titleLayout.background = ContextCompat.getDrawable(binding.root.context, resId)
        else binding.titleLayout.setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindRecommend() {
        binding.storeItemTitleHint.isVisible = recommend.hint.isNotEmpty()
        binding.storeItemTitleName.isVisible = recommend.name.isNotEmpty()

        binding.storeItemTitleName.text = recommend.name
        binding.storeItemTitleHint.text = recommend.hint

        // When free time remains, the more entry is hidden. Otherwise it appears only if moreUrl,
        // moreTarget and name are all non-empty.
        if (recommend.freeTimeLeft > 0L) {
            binding.storeItemTitleMore.visibility = View.GONE

            binding.storeItemTitleDiscountChronometer.isVisible = true
            binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.freeTimeLeft)
            binding.storeItemTitleDiscountChronometer.timePattern = "Free within %1$2d Day %2$02d:%3$02d:%4$02d"
            binding.storeItemTitleDiscountChronometer.start()
        } else {
            binding.storeItemTitleMore.isVisible = recommend.moreUrl.isNotEmpty() && recommend.moreTarget.isNotEmpty() && recommend.name.isNotEmpty()

            binding.storeItemTitleDiscountChronometer.isVisible = false
        }
        // Reached with the chronometer hidden only when freeTimeLeft is 0 or below. For example,
        // freeTimeLeft 0 with limitedTimeLeft 5000 starts the limited countdown, while both at 0
        // leave it hidden.
        if (binding.storeItemTitleDiscountChronometer.visibility != View.VISIBLE) {
            binding.storeItemTitleDiscountChronometer.isVisible = recommend.limitedTimeLeft > 0L
            if (binding.storeItemTitleDiscountChronometer.isVisible) {
                binding.storeItemTitleDiscountChronometer.setElapseTime(recommend.limitedTimeLeft)
                binding.storeItemTitleDiscountChronometer.timePattern = "Limited-time: %1$02d-Day %2$02d:%3$02d:%4$02d"
                binding.storeItemTitleDiscountChronometer.start()
            }
        }

        // A tap passes moreUrl even when the more entry is hidden.
        binding.titleLayout.setOnClickListener { listener?.invoke(recommend.moreUrl) }
    }

    /**
     * Expects at least four values, in left, top, right, bottom order.
     */
    fun setPadding(padding: IntArray) {
        binding.titleLayout.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    private companion object {
        const val ZERO = 0
    }
}
