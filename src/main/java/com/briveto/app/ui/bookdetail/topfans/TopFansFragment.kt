/*
 * Shows a book's fan ranking as a list with pull-to-refresh, a status layout for empty and error
 * states, and a send-gift button that first goes through a login check. The book id comes from the
 * fragment arguments in onAttach and feeds the view model factory, so it must be set before the
 * view model is first touched. The view model pushes states through its component stream, and one
 * main-thread subscriber maps each state onto the status layout, the list controller and the
 * refresh spinner. Refresh, retry and a successful gift all end in the same loadFanRanks call.
 */
package com.briveto.app.ui.bookdetail.topfans

import android.app.Activity.RESULT_OK
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.u_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import app.binding.TopFansBinding2
import app.event.Callbacks
import app.event.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.model.BookReward
import org.json.JSONObject
import reactive.SwipeRefreshObservable
import app.ui.status.StatusLayoutObserver
import app.db.tasks.ViewModelFactory

class TopFansFragment : BaseFragment<TopFansBinding2>(), Callbacks,
    ScreenAutoTracker {

    /**
     * Kept as the raw argument string and parsed with toInt wherever it is used, so it must hold
     * an integer; "0" is used when the argument is absent.
     */
    private var bookId: String = "0"

    private val controller by lazy { TopFansController() }
    /**
     * Lazy, so the factory reads bookId on first access, which happens in onViewCreated, after
     * onAttach has filled it in.
     */
    val viewModel: FanRanksViewModel by viewModels {
        ViewModelFactory(this.bookId.toInt(), 4)
    }

    /**
     * Assigned in onViewCreated before the state subscription starts, and that subscription is the
     * first code that reads it.
     */
    private lateinit var mStateHelper: StatusLayoutObserver

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TopFansBinding2 {
        return TopFansBinding2.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also {
            bookId = it.getString("book_id") ?: "0"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.giftListRefresh.run {
            setScollUpChild(binding!!.recyclerview)
        }

        binding!!.recyclerview.run {
            setAdapter(controller.getAdapter())
            setLayoutManager(LinearLayoutManager(this@TopFansFragment.context))
        }
        binding!!.status.run {
            val s = StatusLayoutObserver(this)
            s.bindLifecycle(viewLifecycleOwner)

            s.showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )

            s.showRetryError(
                getString(R.string.something_went_wrong)
            ) { onRetry() }

            mStateHelper = s
        }

        binding!!.navigationBar.run {
            setNavigationOnClickListener { pop() }
            setTitle(getString(R.string.top_fans))
        }
        // Every refresh event from the observable triggers a reload; the subscription is held in
        // disposables along with the other streams.
        disposables.add(
            SwipeRefreshObservable(binding!!.giftListRefresh, 1)
                .doOnNext { onRefresh() }
                .subscribe()
        )

        // Sending a gift requires a logged-in user
        disposables.add(u_2.j(binding!!.sendGift).subscribe {
            // The dialog gets bookId parsed again as an int and is shown with this fragment
            // registered as its success listener.
            launchLoginIfNeeded(
                sourcePage = "top_funs",
                starter = {
                    val dialog = AppUtils.newGiftFragment(bookId.toInt(), 28, "top_funs")
                    dialog.setOnSendGiftSuccessListener(this@TopFansFragment)
                    dialog.show(childFragmentManager, null)
                },
            )
        })

        disposables.add(
            viewModel.component.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Success with data, empty and error all stop the refresh spinner, while
                    // loading leaves it running.
                    when (val state = it.state) {
                        SuccessState -> {
                            // A null list on success leaves the screen unchanged.
                            val data = it.data as List<BookReward>?
                            if (data != null) {
                                mStateHelper.showContent()
                                controller.setData(data)
                                binding!!.giftListRefresh.isRefreshing = false
                            }
                        }
                        EmptyState -> {
                            mStateHelper.showEmpty()
                            binding!!.giftListRefresh.isRefreshing = false
                        }
                        LoadingState -> {
                            // Only clears the status view; the list and spinner are not touched.
                            mStateHelper.clearState()
                        }
                        is ErrorState -> {
                            val drawable = b_2.Y(requireContext(), state.code, state.message)
                            // The error view is shown first and then given its message content.
                            mStateHelper.showError()
                            mStateHelper.showErrorMessage(drawable)
                            binding!!.giftListRefresh.isRefreshing = false
                        }
                        // The ranking's view model sends no other state.
                        else -> {}
                    }
                }
        )
    }

    override fun getScreenUrl(): String {
        return "top_funs"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash keeps "$title" a literal key instead of a string template.
        return JSONObject().let { it.put("\$title", "top_funs") }
    }

    private fun onRetry() {
        viewModel.loadFanRanks()
    }

    private fun onRefresh() {
        viewModel.loadFanRanks()
    }

    /**
     * Reloads the ranking and sets RESULT_OK on the host activity, so an activity that started it
     * for a result gets that result.
     */
    override fun onSelected(num: Int) {
        u_2.C(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, num, this)
        viewModel.loadFanRanks()
        requireActivity().setResult(RESULT_OK)
    }

    override fun onQueried(url: String) {
        u_2.D(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, url, this)
    }
}
