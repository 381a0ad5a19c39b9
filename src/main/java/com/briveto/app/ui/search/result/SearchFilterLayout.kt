/*
 * Builds a filter panel with three single-choice rows (tag, status, sort) from a SearchFilter and
 * tracks two sets of choices per row. The click handlers only change the pending fields
 * (tagFilter, statusFilter, sortFilter). Submitting copies them into the committed fields
 * (mTagSelection and the rest) and reports them through submitListener. Reset throws the pending
 * choices away and re-highlights the rows from the committed ones. setData must run before any row
 * has chips, and showing or hiding the panel adds or removes its back-press callback on the host
 * activity.
 */
package com.briveto.app.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.f0_2
import androidx.core.view.children

import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.library.TrackingClickListener

import app.functions2.QuadFunction
import app.search.FilterSelectionListener
import app.search.SearchFilterClickListener

import app.search2.SearchFilter
import app.search2.SortItem
import app.search2.StatusItem
import app.search2.TagItem

import app.binding.FilterPanelBinding
import app.binding.FilterSearchItemBinding

import elritix.io.component.widget.FlowLayout

class SearchFilterLayout : FrameLayout {
    companion object {
        const val INDEX_NONE = 0

        /**
         * Casts every child to TextView, so a row holding any other view type throws
         * ClassCastException.
         */
        private fun clearSelection(flowLayout: FlowLayout) {
            for (view1 in flowLayout.children) {
                (view1 as TextView).isSelected = false
            }
        }

        /**
         * Tapping the highlighted chip again returns the row to its first entry, with reset=false,
         * so the committed tag stays. Any other tap makes a single selection, and the "all" chip
         * leaves the pending value null.
         */
        @JvmStatic fun onTagClick(context: SearchFilterLayout, view: View) {
            var filter: Pair<Int, String>? = null
            if (view.isSelected) {
                context.resetFilter(1, false)
            } else {
                clearSelection(context.mBinding.filterTag)
                view.isSelected = true
                val str = (view as TextView).text.toString()
                if (str != context.mFilterAll) {
                    // Tag chips carry their name rather than an id, so the first slot is always 0;
                    // tapping a chip labelled "A" gives (0, "A").
                    filter = Pair(0, str)
                }
            }
            context.tagFilter = filter
        }

        @JvmStatic fun onStatusClick(context: SearchFilterLayout, view: View) {
            var filter: Pair<Int, String>? = null
            if (view.isSelected) {
                context.resetFilter(2, false)
            } else {
                clearSelection(context.mBinding.filterStatus)
                view.isSelected = true
                val it = view as TextView
                // Status chips hold the Int statusId set in setData; the synthetic first entry has
                // id 0 and so yields null instead of a pair.
                val tagId = it.tag as Int
                if (tagId != 0) {
                    // For a chip with tag 3, the pending value becomes (3, chip text).
                    filter = Pair(tagId, it.text.toString())
                }
            }
            context.statusFilter = filter
        }

        /**
         * Works like onStatusClick on the sort row, where id 0 is the synthetic default entry.
         */
        @JvmStatic fun onSortClick(context: SearchFilterLayout, view: View) {
            var filter: Pair<Int, String>? = null
            if (view.isSelected) {
                context.resetFilter(3, false)
            } else {
                clearSelection(context.mBinding.filterSort)
                view.isSelected = true
                val it = view as TextView
                val tagId = it.tag as Int
                if (tagId != 0) {
                    filter = Pair(tagId, it.text.toString())
                }
            }
            context.sortFilter = filter
        }

        // Commits the pending choices, reports them and hides the panel.
        private fun onSubmitClick(context: SearchFilterLayout, v: View) {
            context.mTagSelection = context.tagFilter
            context.mStatusSelection = context.statusFilter
            context.mSortSelection = context.sortFilter
            // The tag goes out as its name, while status and sort go out as their ids in string
            // form; a pending sort of (2, "X") sends "2". A row left unset sends null, and the
            // fourth argument is always null.
            context.submitListener?.invoke(
                context.tagFilter?.second,
                context.statusFilter?.first?.toString(),
                context.sortFilter?.first?.toString(),
                null
            )
            // onVisibilityChanged then unregisters the back callback.
            context.setVisibility(View.GONE)
        }

        // Drops the pending choices and shows the committed ones again before hiding.
        @JvmStatic fun onResetClick(context: SearchFilterLayout, v: View) {
            context.tagFilter = null
            context.statusFilter = null
            context.sortFilter = null
            context.mBinding.filterTag.run {
                var set: Boolean
                // With no committed tag, only index 0 (the "all" chip added by setData) is lit.
                // Otherwise the chip whose text equals the committed name is lit, and none is lit
                // if no text matches.
                for (child in 0 until this.childCount) {
                    val tagTv = getChildAt(child) as TextView
                    if (context.mTagSelection == null) {
                        set = child == 0
                    } else {
                        set = tagTv.text == context.mTagSelection?.second
                    }
                    tagTv.isSelected = set
                }
            }
            context.mBinding.filterStatus.run {
                var set: Boolean
                for (child in 0 until this.childCount) {
                    val statusTv = getChildAt(child) as TextView
                    if (context.mStatusSelection == null) {
                        set = child == 0
                    } else {
                        set = statusTv.text == context.mStatusSelection?.second
                    }
                    statusTv.isSelected = set
                }
            }
            context.mBinding.filterSort.run {
                var set: Boolean
                for (child in 0 until this.childCount) {
                    val sortTv = getChildAt(child) as TextView
                    if (context.mSortSelection == null) {
                        set = child == 0
                    } else {
                        set = sortTv.text == context.mSortSelection?.second
                    }
                    sortTv.isSelected = set
                }
            }
            // Hiding disables and removes the back callback through onVisibilityChanged.
            context.setVisibility(View.GONE)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // Committed selections
    var mTagSelection: Pair<Int, String>? = null
    var mStatusSelection: Pair<Int, String>? = null
    var mSortSelection: Pair<Int, String>? = null
    // Selections picked in the panel but not yet committed
    var tagFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    var sortFilter: Pair<Int, String>? = null
    /**
     * Called with four arguments by the submit handler; it can be set directly or through
     * setOnSubmitListener.
     */
    var submitListener: QuadFunction? = null
    /**
     * Read lazily from resources on first use; setData uses these labels for the leading entries,
     * and resetFilter compares chip text against them.
     */
    private val mFilterAll: String by lazy { context.getString(R.string.filter_all) }
    private val mFilterDefault: String by lazy { context.getString(R.string.filter_default) }
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Added to the activity's back-press dispatcher only while the panel is visible.
     */
    val backPressedCallback = f0_2(this, 5)
    private val binding: FilterPanelBinding?
    private val mBinding: FilterPanelBinding
        get() = binding!!

    constructor(context: Context) : super(context, null, 0) {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout root that the binding binds to.
        val layout = mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
        addView(layout)
        binding = FilterPanelBinding.bind(layout)
        // Each row gets its own listener instance with a distinct index; the submit text and the
        // root each get a click listener too.
        mBinding.filterTag.onTagClickListener = FilterSelectionListener(this, 0)
        mBinding.filterStatus.onTagClickListener = FilterSelectionListener(this, 1)
        mBinding.filterSort.onTagClickListener = FilterSelectionListener(this, 2)
        mBinding.submitText.setOnClickListener(SearchFilterClickListener(this, 0))
        mBinding.root.setOnClickListener(SearchFilterClickListener(this, 1))
        mBinding.filterGroup.setOnClickListener(TrackingClickListener(2))
    }

    /**
     * Clears the committed choices but leaves the pending ones as they are. Each row is rebuilt
     * with a synthetic first entry selected: tags [A, B] become chips [all, A, B], with "all" lit.
     */
    fun setData(filterData: SearchFilter) {
        this.mTagSelection = null
        this.mStatusSelection = null
        this.mSortSelection = null
        mBinding.filterTag.removeAllViews()
        val tags = filterData.tags.toMutableList()
        tags.add(0, TagItem(mFilterAll, 0))
        tags.forEachIndexed { index, item ->
            val itemBinding = FilterSearchItemBinding.inflate(mLayoutInflater)
            val tagTv = itemBinding.rootView
            tagTv.setText(item.tagName)
            // Tag chips store their name as the view tag, while status and sort chips store an Int
            // id; the click handlers rely on this split.
            tagTv.setTag(item.tagName)
            if (index == 0) {
                tagTv.setSelected(true)
            }
            mBinding.filterTag.addView(tagTv)
        }
        mBinding.filterStatus.removeAllViews()
        val statuses = filterData.status.toMutableList()
        statuses.add(0, StatusItem(0, mFilterAll))
        statuses.forEachIndexed { index, item ->
            val itemBinding = FilterSearchItemBinding.inflate(mLayoutInflater)
            val statusTv = itemBinding.rootView
            statusTv.setText(item.statusName)
            statusTv.setTag(item.statusId)
            if (index == 0) {
                statusTv.setSelected(true)
            }
            mBinding.filterStatus.addView(statusTv)
        }
        mBinding.filterSort.removeAllViews()
        val sorts = filterData.sort.toMutableList()
        // The sort row's leading entry uses the default label and id 0, not the "all" label.
        sorts.add(0, SortItem(0, mFilterDefault, mFilterDefault))
        sorts.forEachIndexed { index, item ->
            val itemBinding = FilterSearchItemBinding.inflate(mLayoutInflater)
            val sortTv = itemBinding.rootView
            sortTv.setText(item.name)
            sortTv.setTag(item.id)
            if (index == 0) {
                sortTv.setSelected(true)
            }
            mBinding.filterSort.addView(sortTv)
        }
    }

    /**
     * Type 1, 2 or 3 picks the tag, status or sort row, and any other value changes nothing.
     * Passing reset=true also clears that row's committed choice. Every chip whose text equals the
     * "all" or default label gets lit.
     */
    fun resetFilter(type: Int, reset: Boolean) {
        var flow: FlowLayout? = null
        when (type) {
            1 -> {
                if (reset) {
                    this.mTagSelection = null
                }
                flow = mBinding.filterTag
            }
            2 -> {
                if (reset) {
                    this.mStatusSelection = null
                }
                flow = mBinding.filterStatus
            }
            3 -> {
                if (reset) {
                    this.mSortSelection = null
                }
                flow = mBinding.filterSort
            }
        }
        if (flow != null) {
            for (view in flow.children) {
                val textView = view as TextView
                textView.isSelected = textView.text == mFilterAll || textView.text == mFilterDefault
            }
        }
    }

    fun setOnSubmitListener(listener: QuadFunction) {
        this.submitListener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor changes visibility; only a change to
        // this view itself toggles the callback.
        if (changedView == this) {
            this.backPressedCallback.isEnabled = visibility == View.VISIBLE
            if (visibility == View.VISIBLE) {
                // The context must be a ComponentActivity, or this cast throws. The callback is
                // removed whenever the panel hides and added again each time it shows.
                val onBackPressedDispatcher = (context as ComponentActivity).onBackPressedDispatcher
                onBackPressedDispatcher.addCallback(this.backPressedCallback)
                return
            }
            this.backPressedCallback.remove()
        }
    }
}
