/*
 * Shows one book's chapter subscription records in a paged, sectioned list backed by the shared
 * record view model. Loading starts in onAttach at offset 0 for the bookId argument. Results
 * arrive on chapterSubject, which onViewCreated observes on the main thread and hands to
 * RecordsConsumer. Later pages use the adapter's current size as the offset. The status layout's
 * retry and empty actions either reload or leave the screen, and tapping a batch record opens a
 * batch detail fragment on top.
 */
package com.evbetor.app.ui.account.subpaylog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.evbetor.app.view.StateHelper
import com.evbetor.app.ui.account.rewardlog.AbsRecordFragment
import com.evbetor.app.ui.account.rewardlog.AbsRecordViewModel
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.elritix.data.network.model.CostDetailModel as CostDetail
import io.reactivex.android.schedulers.AndroidSchedulers

class ChapterSubscribeFragment : AbsRecordFragment() {

    /**
     * Created in onViewCreated. Retry clicks and the state methods below use it, so they must not
     * run before the view exists.
     */
    private lateinit var mStateHelper: StateHelper

    private var bookId: Int = 0

    override fun createAdapter(): BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder> {
        return ChapterSubscribeAdapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // bookId must arrive as a numeric string, since toInt throws otherwise. With no argument,
        // no load starts and bookId stays 0.
        arguments?.getString("bookId")?.let {
            bookId = it.toInt()
            viewModel.loadChapterRecords(0, bookId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The disposable is added to the base class's disposables so this subscription is cleared
        // along with them.
        val disposable = viewModel.chapterSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordsConsumer(this))
        disposables.add(disposable)
        mStateHelper = StateHelper(requireView().findViewById<NewStatusLayout>(R.id.record_status))
            .apply {
                setClickEvent(StateClickListener(0, this@ChapterSubscribeFragment))
                setEmpty(
                    R.drawable.ic_empty_common,
                    getString(R.string.view_list_no_data),
                    getString(R.string.book_store_act_text1),
                    StateClickListener(1, this@ChapterSubscribeFragment)
                )
            }
    }


    /**
     * Type 0 is the retry action set through setClickEvent: it shows loading and reloads from
     * offset 0. Type 1 is the empty-state action and goes back.
     */
    class StateClickListener(
        private val type: Int,
        private val fragment: ChapterSubscribeFragment
    ) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    fragment.mStateHelper.showLoading()
                    fragment.viewModel.loadChapterRecords(0, fragment.bookId)
                }

                1 -> {
                    fragment.activity?.onBackPressed()
                }
            }
        }

    }

    override fun initViews() {
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The offset is the number of rows already in the adapter, section headers included,
            // so each request continues from the end of the list.
            viewModel.loadChapterRecords(
                adapter.data.size,
                bookId
            )
        }, recordList)

        recordList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val entity = this@ChapterSubscribeFragment.adapter.data[position] as AbsRecordViewModel.Record
                // Headers and payloads that are not CostDetail are ignored, and only records with
                // batch == 1 open details.
                if (!entity.isHeader) {
                    val item = entity.t
                    when (item) {
                        is CostDetail -> {
                            if (item.batch == 1) {
                                fragmentManager?.beginTransaction()?.let {
                                    val fragment = BatchSubscribeLogFragment()
                                    fragment.arguments = Bundle().apply {
                                        putInt("book_id", item.bookId)
                                        putInt("batch_id", item.id)
                                    }
                                    // The fragment is added over android.R.id.content and put on
                                    // the back stack, so Back removes it and returns to this list.
                                    it.add(android.R.id.content, fragment).addToBackStack(null)
                                        .commit()
                                }
                            }
                        }
                        else -> {
                            return
                        }
                    }
                }
            }
        })
    }

    override fun loadData() {
        mStateHelper.showContent()
    }

    override fun bindListeners() {
        mStateHelper.showEmpty()
    }

    override fun observeData() {
        mStateHelper.showError()
    }

}
