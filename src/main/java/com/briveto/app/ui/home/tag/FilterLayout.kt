/*
 * Filter panel with two chip groups, status and sort, each led by an all/default chip whose id is
 * 0. setData rebuilds both groups and clears the confirmed choices. Tapping a chip updates only
 * the pending (id, label) pair, and the leading chip stores null there. onResetClick discards the
 * pending choices, reselects the chips that match the confirmed labels (or the leading chip), and
 * hides the panel. The listeners set in init each receive this instance and an index.
 */
package com.briveto.app.ui.home.tag

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.library.TrackingClickListener
import app.binding.FilterBinding
import app.binding.FilterSearchItemBinding
import app.functions2.QuadFunction
import app.search2.SearchFilter
import app.search2.SortItem
import app.search2.StatusItem
import tagbook.FilterButtonClickListener
import tagbook.FilterItemClickListener
import tagbook.FilterLazyFactory
import elritix.io.component.widget.FlowLayout

class FilterLayout @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    private val mLayoutInflater: android.view.LayoutInflater by lazy(FilterLazyFactory(this,2))
    /**
     * Property initializers run in order, so the lazy inflater is resolved here and the binding
     * exists before init attaches its listeners.
     */
    private val mBinding = mLayoutInflater.inflate(R.layout.filter_layout, this, false).also {
        addView(it)
    }.let(FilterBinding::bind)

    private val mFilterAll: String by lazy(FilterLazyFactory(this,0))
    private val mFilterDefault: String by lazy(FilterLazyFactory(this,1))

    var submitListener: QuadFunction? = null
    var pendingStatus: Pair<Int, String>? = null
    var pendingSort: Pair<Int, String>? = null
    /**
     * The confirmed pairs are what onResetClick restores; the pending pairs hold the latest taps.
     */
    var confirmedStatus: Pair<Int, String>? = null
    var confirmedSort: Pair<Int, String>? = null

    init {

        mBinding.filterStatus.onTagClickListener = FilterItemClickListener(this, 0)
        mBinding.filterSort.onTagClickListener = FilterItemClickListener(this, 1)
        mBinding.filterSubmit.setOnClickListener(FilterButtonClickListener(this, 0))
        mBinding.root.setOnClickListener(FilterButtonClickListener(this, 1))
        mBinding.filterGroup.setOnClickListener(TrackingClickListener(3))
    }

    fun setData(filterData: SearchFilter) {
        confirmedStatus = null
        confirmedSort = null
        mBinding.filterStatus.removeAllViews()
        // The synthetic first chip has id 0 and the all label, so three statuses from filterData
        // give four chips, with the first one preselected.
        listOf(StatusItem(0, mFilterAll)).plus(filterData.status)
            .forEachIndexed { index, status ->
                FilterSearchItemBinding.inflate(mLayoutInflater).rootView.apply {
                    text = status.statusName
                    // The click handlers read the id stored in tag; 0 marks the leading chip.
                    tag = status.statusId
                    if (index == 0) isSelected = true
                }.let { mBinding.filterStatus.addView(it) }
            }
        mBinding.filterSort.removeAllViews()
        listOf(SortItem(0, mFilterDefault, mFilterDefault)).plus(filterData.sort)
            .forEachIndexed { index, sort ->
                FilterSearchItemBinding.inflate(mLayoutInflater).rootView.apply {
                    text = sort.name
                    tag = sort.id
                    if (index == 0) isSelected = true
                }.let { mBinding.filterSort.addView(it) }
            }
    }

    fun setOnSubmitListener(listener: QuadFunction) {
        submitListener = listener
    }

    /**
     * flag 2 targets status, 3 targets sort, and any other value changes nothing; confirmed also
     * clears the stored confirmed choice. Selection is restored by text, so any chip whose label
     * equals either the all label or the default label becomes selected.
     */
    fun resetSelection(flag: Int, confirmed: Boolean) {
        (if (flag == 2) {
            if (confirmed) confirmedStatus = null
            mBinding.filterStatus
        } else if (flag != 3) null
        else {
            if (confirmed) confirmedSort = null
            mBinding.filterSort
        })?.let {
            for (view in it.children) {
                val textView = view as TextView
                textView.isSelected = textView.text == mFilterAll || textView.text == mFilterDefault
            }
        }
    }

    companion object {
        @JvmStatic
        fun onStatusClick(filterLayout: FilterLayout, view: View) {
            view as TextView
            // Tapping the chip that is already selected undoes the choice and falls back to the
            // leading chip.
            if (view.isSelected) {
                filterLayout.resetSelection(2, confirmed = false)
                filterLayout.pendingStatus = null
            } else {
                filterLayout.mBinding.filterStatus.deselectAll()
                view.isSelected = true
                // For example, a chip tagged 5 and labelled Finished gives (5, "Finished"), while
                // the id-0 chip gives null.
                filterLayout.pendingStatus =
                    view.tag.let { if (it == 0) null else it as Int }?.let {
                        it to view.text.toString()
                    }
            }
        }

        @JvmStatic
        fun onSortClick(filterLayout: FilterLayout, view: View) {
            view as TextView
            if (view.isSelected) {
                filterLayout.resetSelection(3, confirmed = false)
                filterLayout.pendingSort = null
            } else {
                filterLayout.mBinding.filterSort.deselectAll()
                view.isSelected = true
                filterLayout.pendingSort =
                    view.tag.let { if (it == 0) null else it as Int }?.let {
                        it to view.text.toString()
                    }
            }
        }

        /**
         * Casts every child, so a non-TextView child in the group throws ClassCastException.
         */
        private fun FlowLayout.deselectAll() {
            children.asSequence().map { it as TextView }
                .forEach { it.isSelected = false }
        }

        @JvmStatic
        fun onResetClick(filterLayout: FilterLayout, view: View) = with(filterLayout) {
            pendingStatus = null
            pendingSort = null
            for (i in mBinding.filterStatus.children) {
                val tv = i as TextView
                // With nothing confirmed, the first chip is reselected; otherwise chips are
                // matched by label, so two chips with the same label would both be selected.
                tv.isSelected = if (confirmedStatus == null) tv == mBinding.filterStatus.getChildAt(0)
                else tv.text == confirmedStatus?.second
            }
            for (i in mBinding.filterSort.children) {
                val tv = i as TextView
                tv.isSelected = if (confirmedSort == null) tv == mBinding.filterSort.getChildAt(0)
                else tv.text == confirmedSort?.second
            }
            // The panel closes after reverting, and the click is then reported to the analytics
            // helper.
            this.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
