/*
 * Shows a paged list of messages. The view model is asked for the first page as soon as the
 * fragment attaches. Once the view exists, the fragment subscribes to two of the view model's
 * subjects. Page states switch the status layout between error, empty and content, or end
 * load-more, and items replace the adapter's data. Reaching the list end requests the next page,
 * using the current item count as the offset, while retry and the empty view's button reload from
 * offset zero. The view model's subscriptions and the fragment's own are disposed together when
 * the view is destroyed.
 */
package com.obvevel.app.ui.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.app.env.AppEnvironment
import com.common.app.state.StateHelper
import com.obvevel.app.R
import com.evbetor.app.BaseFragment
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.elritix.data.config.LanguageConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import s0.j.a.e.e.m.u.b

class MessageFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * This and the other view getters look the view up again on every access, and they throw if
     * the fragment has no view at that moment.
     */
    private val mViewRefresh: ScrollChildSwipeRefreshLayout
        get() = requireView().findViewById(R.id.message_list_refresh)

    private val mViewList: RecyclerView
        get() = requireView().findViewById(R.id.message_list_view)

    private val mViewStatus: NewStatusLayout
        get() = requireView().findViewById(R.id.message_list_status)

    private val mViewToolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    /**
     * Assigned in onViewCreated. States reach the subscriber through the main thread scheduler
     * only after that method has returned, so this is set before its first use.
     */
    private lateinit var mStateHelper: StateHelper
    private val mAdapter by lazy { MessageListAdapter(requireContext()) }
    private val mViewModel by lazy { MessageViewModel(AppEnvironment.messageRepository()) }
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first page is requested here, before the subscriptions in onViewCreated exist.
        mViewModel.loadMessages(0)
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.message_list_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(mViewModel.mStatusSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        PageState.ERROR -> {
                            // Passes the state's name and the context to b.B1, then switches the
                            // status layout to the error view.
                            b.B1(requireContext(), state.name)
                            mStateHelper.showError()
                        }
                        // An empty list shows the empty view, otherwise there is nothing more to load
                        PageState.COMPLETE -> if (mAdapter.itemCount == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                        PageState.SUCCESS -> mStateHelper.showContent()
                        else -> {
                        }
                    }
                })
        // Each emission replaces the whole list, and onLoadMoreRequested takes its offset from the
        // size of that list.
        disposables.add(mViewModel.mRewardSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { items -> mAdapter.setNewData(items) })

        // The title text is converted differently for the "zh-cn" language setting
        mViewToolbar.title = if (LanguageConfig.language == "zh-cn") {
            b.k2(getString(R.string.group_message_text))
        } else {
            b.l2(getString(R.string.group_message_text))
        }
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mViewToolbar.setNavigationOnClickListener{
            requireActivity().onBackPressed()
        }

        // Starts empty, so itemCount stays 0 and COMPLETE shows the empty view until items arrive.
        mAdapter.setNewData(arrayListOf())
        mViewRefresh.setScollUpChild(mViewList)
        // Pull-to-refresh stays off; the layout is only given the list as its scroll child.
        mViewRefresh.isEnabled = false
        mAdapter.setHasStableIds(true)
        mViewList.adapter = mAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        // From here on, reaching the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mViewList)
        mStateHelper = StateHelper(mViewStatus)
        mStateHelper.setOnRetryListener{
            mViewModel.loadMessages(0)
        }
        mStateHelper.setEmptyView(R.drawable.ic_empty_common,getString(R.string.view_list_no_data),getString(R.string.book_store_act_text1)
        ){
            mViewModel.loadMessages(0)
        }
    }

    override fun onViewDestroyed() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.disposables.dispose()
        disposables.dispose()
    }

    override fun onLoadMoreRequested() {
        // The offset is the number of items already held; for example, 20 loaded items request
        // offset 20.
        mViewModel.loadMessages(mAdapter.data.size)
    }

}
