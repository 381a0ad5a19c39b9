/*
 * Hosts a ViewPager2 carousel of top books for the book detail screen. The caller sets
 * bookDetailViewPagerInfo, then calls initViewPager once; it wires the transformer, adapter, data,
 * starting page and listeners. Padding, offset, adapter and binding are created lazily on first
 * use. The companion functions take the item explicitly so they can reach its private offset and
 * binding. transformPage scales pages and shifts them by offset, and selectPage scrolls only when
 * the target differs from the current page.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import app.reader.dialog.CarouselPageTransformer

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.briveto.app.ui.bookdetail.topfans.BookDetailTopAdapter


import app.model.BookDetailViewPagerInfo

import app.binding.TopViewPagerViewHolder

import app.home.epoxy.ProviderFunction

import app.recommend.LambdaDispatcher

import app.ui.epoxy.ViewHolderFactory
import app.ui.epoxy.PagerWidthFraction

class DetailTopViewPagerItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Called with the adapter position whenever an item in the carousel is tapped, before the
     * pager scrolls to it.
     */
    var listenerSelect : ((Int) -> Unit)? = null

    var listener : ((Boolean) -> Unit)? = null

    /**
     * Must be assigned before initViewPager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    /**
     * Both values are computed once on first access and then reused for every layout and
     * transform.
     */
    private val padding : Float by lazy(PagerWidthFraction(this, 0) as () -> Float)
    private val offset : Float by lazy(PagerWidthFraction(this, 1) as () -> Float)

    private val pageTransformer: CarouselPageTransformer = CarouselPageTransformer(this, 1)

    private val bookDetailRecommendAdapter: BookDetailTopAdapter by lazy(
        ProviderFunction(14) as () -> BookDetailTopAdapter
    )

    private val binding: TopViewPagerViewHolder by lazy(
        ViewHolderFactory(2, context, this) as () -> TopViewPagerViewHolder
    )

    fun initViewPager() {
        // The transformer, page limit and padding are set before the adapter so the first pages
        // are laid out with them.
        binding.viewPager.setPageTransformer(pageTransformer)
        binding.viewPager.offscreenPageLimit = 1
        (binding.viewPager.getChildAt(0) as RecyclerView).run {
            setPadding(padding.toInt(), 0, padding.toInt(), 0)
            clipToPadding = false
        }
        binding.viewPager.adapter = bookDetailRecommendAdapter

        bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.topBooks as List<app.model.BookDetailTopBook>?)
        bookDetailViewPagerInfo.topBooks?.run {
            // indexOfFirst gives -1 when no book matches. ViewPager2 clamps that, so the pager
            // opens on the first page.
            val selectIndex = indexOfFirst(LambdaDispatcher(this@DetailTopViewPagerItem, 6) as (Any) -> Boolean)
            binding.viewPager.setCurrentItem(selectIndex, false)
        }
        // A tap reports the position first and then moves the pager there.
        bookDetailRecommendAdapter.setOnItemClickListener { _, _, position ->
            listenerSelect?.invoke(position)
            selectPage(this, position)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bookDetailViewPagerInfo.topBooks?.let { topBooks ->
                    topBooks[position].run {
/* waits on BookDetailTopBook.conversation (exists nowhere; nothing sets listener)
                        listener?.invoke(!conversation.isNullOrEmpty())
*/
                    }
                }
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun transformPage(item: DetailTopViewPagerItem, page: View, position: Float) {
            // Examples: 0 gives 1.0, ±0.5 gives 0.9, ±1 and anything beyond gives 0.8.
            val scale = when {
                position > 1 || position < -1 -> 0.8f
                position < 0 -> {
                    1 + 0.2f * position
                }
                else -> {
                    1 - 0.2f * position
                }
            }
            page.scaleX = scale
            page.scaleY = scale
            // Unlike the scale, the shift is not capped. With offset 40, position 0.5 moves the
            // page by -20 and position 2 moves it by -80, pulling neighbours toward the centre.
            page.translationX = -item.offset * position
        }

        @JvmStatic
        fun selectPage(item: DetailTopViewPagerItem, position: Int) {
            // Skipping the call when already on the page avoids restarting a smooth scroll to the
            // same item.
            if (item.binding.viewPager.currentItem != position) {
                item.binding.viewPager.setCurrentItem(position,true)
            }
        }
    }
}
