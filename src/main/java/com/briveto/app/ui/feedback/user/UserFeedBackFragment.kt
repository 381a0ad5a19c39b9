/*
 * Shows a paged list of feedback entries with pull-to-refresh, load-more paging, and empty, error
 * and content states. The view model publishes each page as a Result on its subject, and
 * ensureSubscribe handles every result on the main thread. When a result arrives, the swipe
 * layout's refreshing flag decides whether the page replaces the list or is appended, so a reload
 * that must replace the list sets that flag first. Load-more requests, row taps and image taps go
 * to UserFeedClickListener, which reads this fragment's adapter and view model.
 */
package com.briveto.app.ui.feedback.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import app.binding.UserFeedBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import com.briveto.app.ValueSupplier
import app.ui.status.StatusLayoutObserver

class UserFeedBackFragment : BaseFragment<UserFeedBinding>(), ScreenAutoTracker {
    /**
     * Built on first access, which happens in ensureSubscribe, and constructing the model starts
     * the first-page load. The cast throws if the supplier returns another type.
     */
    val viewModel: UserFeedBackViewModel by lazy {
        ValueSupplier(this, 5).invoke() as UserFeedBackViewModel
    }

    val adapter = UserFeedBackAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding {
        return UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, container, false))
    }

    /**
     * Copies the list into an array for the PreviewActivity.start calls in UserFeedClickListener.
     */
    fun List<String>.toStringArray(): Array<String> {
        return Array(size) { index -> this[index] }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the screen started with request code 100 returns OK, the first page is reloaded.
        // Turning the spinner on makes that result replace the list instead of being appended.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.loadFeeds(0)
            binding!!.userFeedRefresh.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        binding!!.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    lateinit var statusLayoutHelper: StatusLayoutObserver

    val mStateHelper get() = statusLayoutHelper

    /**
     * The spinner flag is read before it is cleared, so a result that arrives during a refresh
     * replaces the rows and any other result is appended. Results are posted to the main thread,
     * so they arrive after onViewCreated has assigned statusLayoutHelper.
     */
    private fun ensureSubscribe() {
        val list = viewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val refreshing = binding!!.userFeedRefresh.isRefreshing
                binding!!.userFeedRefresh.isRefreshing = false
                result.onSuccess { feeds ->
                    if (refreshing) adapter.setNewData(feeds) else adapter.addData(feeds)
                    if (adapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                    // A page with no rows ends paging: a load-more that returns zero feeds appends
                    // nothing and calls loadMoreEnd.
                    if (feeds.isEmpty()) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }.onFailure {
                    // The error page shows only when nothing is listed; listed rows stay.
                    if (adapter.data.isEmpty()) mStateHelper.showError()
                    adapter.loadMoreFail()
                }
            }
        // Kept in the fragment's disposables, so the subscription is released with them.
        disposables.add(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureSubscribe()
        binding!!.toolbar.title = getString(R.string.use_feed_toolbar_title)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding!!.userFeedList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.userFeedList.adapter = adapter
        binding!!.feedHeaderText.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Pull-to-refresh reloads the first page
        binding!!.userFeedRefresh.refreshes()
            .doOnNext { viewModel.loadFeeds(0) }
            .subscribe()
        binding!!.userFeedRefresh.setScollUpChild(binding!!.userFeedList)
        statusLayoutHelper = StatusLayoutObserver(binding!!.userFeedStatus)
        statusLayoutHelper.bindLifecycle(viewLifecycleOwner)
        statusLayoutHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // The retry screen appears only when the list is empty, so the reloaded page can be
        // appended without setting the spinner.
        statusLayoutHelper.showRetryError(getString(R.string.something_went_wrong),
            View.OnClickListener {
                viewModel.loadFeeds(0)
            })
        // This instance handles load-more, while item clicks and child clicks each get their own
        // instance; all of them point at this fragment.
        val feedbackClickListener = UserFeedClickListener(this)
        adapter.setOnLoadMoreListener(feedbackClickListener, binding!!.userFeedList)
        adapter.setOnItemClickListener(UserFeedClickListener(this))
        adapter.setOnItemChildClickListener(UserFeedClickListener(this))
    }

    /**
     * The screen name and title property are reported to the analytics SDK.
     */
    override fun getScreenUrl(): String {
        return "feedback_list"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "feedback_list")
    }
}
