/*
 * Fragment for the voucher shop list, reported to analytics as "voucher_shop". onViewCreated sets
 * up the status layout helper and attaches the mall controller's adapter to the RecyclerView. It
 * also points the controller's listeners back at this fragment and subscribes to the view model
 * subjects and the activity view model's results. onDestroyView detaches the adapter and releases
 * the controller so neither outlives the view.
 */
package com.briveto.app.ui.rewards.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.home.ObjectFactory
import com.briveto.app.ui.rewards.RewardsViewModel2
import databinding.FeedbackSubmission
import app.deeplink.DeepLinkRouter
import ui.dialog.LoadingDialog
import app.reader.ViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import app.ui.status.StatusLayoutObserver

class ExchangeFragment : BaseFragment<FeedbackSubmission>(), ScreenAutoTracker {

    lateinit var mStateHelper: StatusLayoutObserver

    /**
     * Scoped to this fragment and created on first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(19))[ExchangeViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so selectedTab and exchangeResults are shared with other
     * fragments of the same activity.
     */
    private val activityViewModel by activityViewModels<RewardsViewModel2>(factoryProducer = ObjectFactory(23) as () -> androidx.lifecycle.ViewModelProvider.Factory)

    internal val mallController by lazy { ExchangeMallController() }

    /**
     * Kept as a Lazy, not a delegate, so callers read .value and can check isInitialized. It calls
     * requireContext, so it must first be read while the fragment is attached.
     */
    val loadingDialog = lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FeedbackSubmission {
        return FeedbackSubmission.inflate(inflater, container, false)
    }

    override fun getScreenUrl(): String {
        return "voucher_shop"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "voucher_shop")
    }

    override fun onDestroyView() {
        // The adapter is cleared before super so the RecyclerView drops the controller's adapter.
        // release then drops the data and the listeners that capture this fragment.
        binding!!.recyclerView.adapter = null
        super.onDestroyView()
        mallController.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = StatusLayoutObserver(binding!!.statusLayout)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.actcenter_empty_hint))
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = mallController.adapter
        binding!!.recyclerView.layoutManager = layoutManager
        // With no item animator, a model rebuild updates rows without change animations.
        binding!!.recyclerView.itemAnimator = null
        // The retry action and pull-to-refresh both reload through loadInitialData.
        mStateHelper.showRetryError(getString(R.string.error_hint_text_common)) { viewModel.loadInitialData() }
        binding!!.refreshLayout.setOnRefreshListener { viewModel.loadInitialData() }
        // The "get coins" action switches the shared selectedTab to 0.
        mallController.getCoinsListener = { activityViewModel.selectedTab.setValue(0) }
        mallController.readListener = {
            DeepLinkRouter().openUrlFromSource(requireContext(), "lmxsapp://navigator/library", "voucher_shop")
        }
        mallController.exchangeListener = ExchangeStateHandler(this, 2)
        // Handlers touch views, so they run on the main thread. The subscriptions live in
        // disposables, cleared with the view.
        disposables.addAll(viewModel.infoSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ExchangeStateHandler(this, 3)).subscribe())
        disposables.add(viewModel.adTimeSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ExchangeStateHandler(this, 0)).subscribe())
        // distinctUntilChanged skips a result equal to the previous one, and the observer is tied
        // to the view lifecycle, not the fragment.
        activityViewModel.exchangeResults.distinctUntilChanged().observe(viewLifecycleOwner, ExchangeStateHandler(this, 1))
    }

}
