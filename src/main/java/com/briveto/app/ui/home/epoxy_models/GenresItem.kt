/*
 * A FrameLayout that shows a horizontal list of genres from a StoreRecommend. The first access to
 * binding inflates the layout, adds it as a child and wires the list to the adapter with equal
 * spacing. loadData registers the touch listener once and hands recommend.genres to the adapter.
 * detachTouchListener undoes the registration, and recommend must be set before loadData.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvevel.app.R
import app.binding.ScrollableListBinding
import decoration.ItemDecoration
import app.home.epoxy.GenreAdapter
import app.home.epoxy.GenreItemClickListener
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import spacing.DecorationBuilder

class GenresItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var listener: ((StoreCategoryNew) -> Unit)? = null
    lateinit var recommend: StoreRecommend

    /**
     * Lazy, with the row layout fixed here; it is created when setupBinding assigns it to the
     * list.
     */
    private val genresItemAdapter by lazy { GenreAdapter(R.layout.item_genre) }

    private val itemTouchListener by lazy { GenreItemClickListener(this) }

    private val binding: ScrollableListBinding by lazy {
        setupBinding(context, this@GenresItem)
    }

    private fun setupBinding(context: Context, item: GenresItem) : ScrollableListBinding {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.recommend_home_geners, this, false)
        this.addView(rootView)
        val binding = ScrollableListBinding.bind(rootView)
        binding.secondList.run {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = item.genresItemAdapter
            // Every side gets 12 px, first and last items included.
            addItemDecoration(ItemDecoration(DecorationBuilder(0).apply {
                leftPx = 12
                rightPx = 12
                firstItemLeftPx = 12
                lastItemRightPx = 12
            }))
        }
        return binding
    }

    fun detachTouchListener() {
        binding.secondList.removeOnItemTouchListener(itemTouchListener)
    }

    fun loadData() {
        // Removing before adding keeps a single registration no matter how often loadData runs.
        binding.secondList.removeOnItemTouchListener(itemTouchListener)
        binding.secondList.addOnItemTouchListener(itemTouchListener)
        genresItemAdapter.setNewData(recommend.genres)
    }
}
