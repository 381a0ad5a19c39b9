/*
 * Shows the reading history list with an edit mode for selecting and deleting entries.
 * onViewCreated sets up the toolbar menu, the RecyclerView with its adapter, spacing and touch
 * listeners, and a status layout. It then subscribes on the main thread to the adapter's count,
 * the view model's checked-count and history streams, and the select-all and delete clicks. Every
 * subscription goes through addDisposables and is cleared in onDestroyView, so none lasts longer
 * than the view.
 */
package com.briveto.app.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HistoryListBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.ui.discover.DiscoverListener
import com.briveto.app.ui.library.LibraryItemLongClickListener
import org.json.JSONObject
import elritix.io.component.widget.SpacingItemDecoration
import spacing.DecorationBuilder
import app.download.MultiSelectItemClickListener
import app.ui.status.StatusLayoutObserver
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers

class HistoryFragment: com.briveto.app.BaseFragment<HistoryListBinding>(),ScreenAutoTracker{

	val adapter by lazy { HistorySelectAdapter() }
	/**
	 * viewModels is a lazy delegate scoped to this fragment, so viewModel.value builds
	 * HistoryViewModel through its Factory on first access and returns the same instance
	 * afterwards.
	 */
	val viewModel = viewModels<HistoryViewModel> { HistoryViewModel.Factory() }
	/**
	 * Created once with the fragment; it gets the fragment through fragmentRef in onViewCreated.
	 */
	val selectionState = HistoryDeleteDialog()
	lateinit var mStateHelper: StatusLayoutObserver

	public override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryListBinding {
		return HistoryListBinding.bind(inflater.inflate(R.layout.history_frag, null, false))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// binding is nullable, so each access uses !!; this code must run only while the view
		// exists.
		this.binding!!.toolbar.inflateMenu(R.menu.history_manager_menu)
		// Both menu items start hidden; indices 0 and 1 follow the item order in
		// history_manager_menu.
		this.binding!!.toolbar.getMenu().getItem(0).setVisible(false)
		binding!!.toolbar.getMenu().getItem(1).setVisible(false)
		binding!!.toolbar.setOnMenuItemClickListener(DiscoverListener(this,25))

		this.binding!!.historyList.setNestedScrollingEnabled(false)
		this.binding!!.historyList.setLayoutManager(LinearLayoutManager(this.requireContext()))
		// Fixed size skips re-measuring the list when adapter contents change, and the null
		// animator removes change animations.
		this.binding!!.historyList.setHasFixedSize(true)
		this.binding!!.historyList.setItemAnimator(null)
		this.binding!!.historyList.setAdapter(this.adapter)

		val decoration=DecorationBuilder(0)
		decoration.left = 20
		decoration.top = 20
		decoration.right = 14
		decoration.bottom = 14
		decoration.startSpacing = 14
		decoration.endSpacing = 14
		binding!!.historyList.addItemDecoration(SpacingItemDecoration(decoration))

		// Both touch listeners sit on the same list; RecyclerView offers each touch to them in the
		// order they were added.
		binding!!.historyList.addOnItemTouchListener(MultiSelectItemClickListener(this,2))
		this.binding!!.historyList.addOnItemTouchListener(LibraryItemLongClickListener(this,2))
		// The helper follows the view lifecycle and is given an empty image and message, plus a
		// retry error whose action is HistoryFragmentClickListener kind 0.
		val statusHelper = StatusLayoutObserver(this.binding!!.historyListState)
		statusHelper.bindLifecycle(viewLifecycleOwner)
		statusHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
		statusHelper.showRetryError(getString(R.string.something_went_wrong),HistoryFragmentClickListener(this,0))
		this.mStateHelper = statusHelper

		binding!!.toolbar.setNavigationOnClickListener(HistoryFragmentClickListener(this,1))
		this.selectionState.fragmentRef = this
		// Each subject is hidden before subscribing, so this side can only observe, and results
		// move to the main thread before they touch views.
		addDisposables(this.adapter.countSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(HistoryFragmentCallback(this,2).let {DiscoverListener(it,26)}))
		addDisposables(this.viewModel.value.checkedCountSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(HistoryFragmentCallback(this,4).let {DiscoverListener(it,27)}))
		// The history stream is handled in doOnNext, with an empty subscribe that only keeps the
		// stream running.
		addDisposables(this.viewModel.value.historySubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(HistoryFragmentCallback(this,3).let {DiscoverListener(it,22)}).subscribe())
		addDisposables(this.binding!!.selectAllGroup.clicks().subscribe(HistoryFragmentCallback(this,0).let {DiscoverListener(it,23)}))
		addDisposables(this.binding!!.historyDelete.clicks().subscribe(HistoryFragmentCallback(this,1).let {DiscoverListener(it,24)}))
	}
	override fun onDestroyView() {
		// Subscriptions are cleared before super runs, so none outlive the view.
		this.disposables.clear()
		super.onDestroyView()
	}
	override fun onResume() {
		super.onResume()
		// On each resume this starts a vertical nested scroll (axis 2), reports 24 pixels of
		// upward scroll as consumed to the nested-scrolling parent, and stops.
		this.binding!!.historyList.startNestedScroll(2)
		this.binding!!.historyList.dispatchNestedScroll(0, -24, 0, 0, null)
		this.binding!!.historyList.stopNestedScroll()
		/* waits on com.ironsource.sh_2 kind 15 (sh_2 is built with the splash's kind 16 alone; what kind 15 does to the history list is found nowhere)
		this.binding!!.historyList.postOnAnimationDelayed(sh_2(this, 15),300)
		*/
	}
	/**
	 * Switching in either direction clears the adapter's selection, so nothing stays checked
	 * across mode changes; selectGroup is visible only in edit mode.
	 */
	fun setEditMode(editMode: Boolean) {
		this.binding!!.selectGroup.setVisibility(if (editMode) android.view.View.VISIBLE else View.GONE)
		val adapter = this.adapter
		adapter.editMode = editMode
		adapter.clearSelection()
	}
	override fun getScreenUrl():String{
		return "history"
	}
	override fun getTrackProperties():JSONObject{
		return JSONObject().put("\$title","history")
	}
}
