/*
 * Base fragment that shows books in a RecyclerView with a selection mode, and keeps its inflated
 * view so later view recreations reuse it. onCreateView builds the views and the subclass adapter
 * once, calls initData, and subscribes to the adapter's selection count; onViewCreated then calls
 * loadData. Subclasses push lists through updateData and switch the selection bar with
 * setEditMode. onDestroyView detaches the cached view and clears subscriptions, while onDestroy
 * drops the cache so the next creation inflates again.
 */
package com.obvevel.app.ui.home.bookshelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import com.evbetor.app.BaseFragment
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.OnNavigationViewControl
import com.evbetor.app.util.AdapterUpdateCallback
import com.evbetor.app.widget.EmptyViewBookShelf
import com.shared.common.locale.LanguageConfig
import com.data.domain.model.BookItem
import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.CompositeDisposable
import s0.j.a.e.e.m.u.b

abstract class AbsSelectFragment : BaseFragment(), MainActivity.Refreshable {
    /**
     * Cached layout that outlives onDestroyView; it is set to null only in onDestroy.
     */
    var rootView: View? = null
    var linearLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Both managers are built in onCreateView, the grid with three columns; this class never
     * attaches either to the list.
     */
    var gridLayoutManager: RecyclerView.LayoutManager? = null
    lateinit var mAdapter: AbsSelectAdapter
    lateinit var mRecyclerView: RecyclerView
    lateinit var mSelectGroup: View
    var deleteView: View? = null
    lateinit var mSelectAll: CheckBox
    lateinit var mDeleteActImg: ImageView
    lateinit var mEmptyView: EmptyViewBookShelf
    lateinit var mHeaderView: View

    /**
     * Recreated in every onAttach; cleared, not replaced, in onDestroyView, so it accepts new
     * subscriptions when the view comes back.
     */
    lateinit var mSubscription: CompositeDisposable


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mSubscription = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A cached view is returned as is, so initData runs only on the first inflation; the
        // selection subscription is added again each time the view is created.
        if (null != rootView) {
            mSubscription.add(
                mAdapter.selectionCountSubject
                    .a()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .n(SelectionConsumer(this), Functions.e, Functions.c, Functions.d)
            )
            return rootView
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.cqsc_shelf_frag, container, false)
        mRecyclerView = root.findViewById(R.id.shelf_list)
        root.findViewById<FrameLayout>(R.id.select_all_group)
        deleteView = root.findViewById(R.id.shelf_delete)
        mSelectGroup = root.findViewById(R.id.select_group)
        mSelectAll = root.findViewById(R.id.select_all)
        mDeleteActImg = root.findViewById(R.id.select_all_img)
        mHeaderView = root.findViewById(R.id.item_header_view)
        linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        gridLayoutManager =
            androidx.recyclerview.widget.GridLayoutManager(context, 3)
        mRecyclerView.setNestedScrollingEnabled(false)
        mEmptyView = EmptyViewBookShelf(context)
        // The adapter must exist before initData runs and before the subscription below reads its
        // selectionCountSubject.
        mAdapter = createAdapter()
        mAdapter.setEmptyView(mEmptyView)

        initData()
        // Reacts to selection changes of the adapter on the main thread
        mSubscription.add(
            mAdapter.selectionCountSubject
                .a()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .n(SelectionConsumer(this), Functions.e, Functions.c, Functions.d)
        )

        // Cached only after setup has finished, so a later call takes the early return above.
        rootView = root
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The value 2 is the vertical nested-scroll axis; reporting 24 px of upward consumed
        // scroll lets a nested-scrolling parent react before the list scrolls smoothly to the top
        // 300 ms later.
        mRecyclerView.startNestedScroll(2)
        mRecyclerView.dispatchNestedScroll(0, -24, 0, 0, null)
        mRecyclerView.stopNestedScroll()
        mRecyclerView.postOnAnimationDelayed({ mRecyclerView.smoothScrollToPosition(0) }, 300L)
        // Reads the current label and writes the result back, so the transform is applied again on
        // every resume.
        mSelectAll.text =
            if (LanguageConfig.language == "zh-cn") b.k2(mSelectAll.text.toString()) else b.l2(
                mSelectAll.text.toString()
            )
    }

    abstract fun setPageState(state: Int)
    fun setEditMode(isEdit: Boolean) {
        // Host activities that do not implement OnNavigationViewControl still get the selection
        // bar toggled, only without hiding or showing navigation.
        val isMainActivity = requireActivity() is OnNavigationViewControl
        if (isEdit) {
            if (isMainActivity) {
                (requireActivity() as OnNavigationViewControl).hideNavigationView()
            }
            mSelectGroup.visibility = View.VISIBLE
        } else {
            if (isMainActivity) {
                (requireActivity() as OnNavigationViewControl).showNavigationView()
            }
            mSelectGroup.visibility = View.GONE
            // Leaving edit mode also unchecks select-all; entering it leaves the checkbox as it
            // was.
            mSelectAll.isChecked = false
        }
        mAdapter.editMode = isEdit
        // Runs in both modes, so any switch starts with no selected items.
        mAdapter.clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the cached view is reused.
        loadData()
    }

    abstract fun loadData()
    abstract fun initData()
    abstract fun setupListeners()

    override fun refresh() {
        // Scrolls only while resumed and only if the adapter has at least one item.
        if (isResumed) {
            if (mAdapter.itemCount > 0) {
                mRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    abstract fun createAdapter(): AbsSelectAdapter
    fun updateData(
        newItems: List<BookItem>,
    ) {
        val oldItems: List<BookItem> = mAdapter.data
        // An empty adapter takes the new items in one append, with no diff.
        if (oldItems.isEmpty()) {
            mAdapter.addData(newItems)
        } else {
            // The diff is computed while the adapter still holds the old list; for example old [A,
            // B] and new [B, C] would report A removed and C inserted if BooksDiff treats B as the
            // same item. The list is then replaced.
            DiffUtil.calculateDiff(BooksDiff(oldItems, newItems))
                .dispatchUpdatesTo(AdapterUpdateCallback(mAdapter))
            mAdapter.setNewData(newItems)
        }
        // State 2 is set after every update, whichever branch ran.
        setPageState(2)
    }


    override fun onViewDestroyed() {}


    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the cached view from its old parent is needed before onCreateView returns it
        // again for a new container.
        val parent = if (rootView != null) rootView!!.parent else null
        if (parent != null) {
            (parent as ViewGroup).removeView(rootView)
        }
        mSubscription.clear()
        // Subclass hook, called after subscriptions are cleared; empty here.
        onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
    }
}
