/*
 * Shows one feedback thread as a list, backed by FeedBackDetailViewModel. FeedListFunction
 * observes the view model's feedSubject on the main thread, fills the adapter and drives
 * mStateHelper and the refresh indicator. FeedBackDetailClickListener handles back, reply and
 * retry, and pull-to-refresh asks the view model to load again. feedId comes from the fragment
 * arguments in onCreate, before the view is built.
 */
package com.briveto.app.ui.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import chatitem.FeedbackItem
import chatitem.Header
import chatitem.Reply
import chatitem.UserReply
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import app.binding.FeedDetailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.ReaderPair
import org.json.JSONObject
import com.briveto.app.ValueSupplier
import app.ui.status.StatusLayoutObserver

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {

    companion object {
        /**
         * Flattens pairs into list items in order: for each pair the user part comes before the
         * reply part, and null parts are skipped. Only the very first item can be a Header, and
         * only when hasHeader is set. For example, [(r1,u1),(r2,null)] with hasHeader gives
         * Header(u1), Reply(r1), Reply(r2), while [(r1,null),(r2,u2)] gives Reply(r1),
         * UserReply(u2), Reply(r2).
         */
        fun buildItems(
            rawMessage: List<ReaderPair>,
            hasHeader: Boolean
        ): ArrayList<FeedbackItem> {

            val messages = arrayListOf<FeedbackItem>()
            for (pair in rawMessage) {
                val reply = pair.first
                val user = pair.second
                if (user != null) {
                    if (messages.isEmpty() && hasHeader) {
                        messages.add(Header(user))
                    } else {
                        messages.add(UserReply(user))
                    }
                }
                if (reply != null) {
                    messages.add(Reply(reply))
                }
            }
            return messages
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FeedDetailBinding {
        return FeedDetailBinding.inflate(inflater, container, false)
    }

    val viewModel: FeedBackDetailViewModel by lazy {
        ValueSupplier(this, 3).invoke() as FeedBackDetailViewModel
    }

    val adapter = DetailAdapter()
    var feedId = 0
    lateinit var mStateHelper: StatusLayoutObserver

    fun List<String>.toStringArray(): Array<String> = Array(size) { this[it] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no id in them, feedId keeps 0.
        arguments?.getInt("feed_id", 0)?.let { feedId = it }
    }

    override fun onDestroyView() {
        // Stops the refresh indicator while the binding still exists, before the base class tears
        // the view down.
        checkNotNull(binding).refresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.feedSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedListFunction(this)).let { disposables.add(it) }

        binding!!.apply {
            toolbar.title = getString(R.string.feed_back_detail_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener(FeedBackDetailClickListener(this@FeedBackDetailFragment, 0))
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
            // pull-to-refresh reloads the feedback details
            refresh.refreshes().doOnNext { viewModel.loadFeedDetails() }.subscribe()
            refresh.setScollUpChild(list)
            // A label of 9 or more characters gets 10sp text, and shorter ones get 12sp.
            if (submit.length() >= 9) submit.textSize = 10F else submit.textSize = 12F
            submit.setOnClickListener(FeedBackDetailClickListener(this@FeedBackDetailFragment, 1))

            // Empty and error states are set up here; the retry button reuses the click listener
            // with position 2, which reloads.
            mStateHelper = StatusLayoutObserver(status).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                showRetryError(getString(R.string.error_hint_text_common), FeedBackDetailClickListener(this@FeedBackDetailFragment, 2))
            }
        }
        adapter.setEnableLoadMore(false)
        adapter.setOnItemChildClickListener(FeedBackDetailItemClickListener(this))
    }

    override fun getScreenUrl(): String = "feedback_details"

    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        put("\$title", "feedback_details")
    }
}
