/*
 * Shows a channel's recommended books in a refreshable 12-span grid, with a status layout for
 * empty and error states and a retry action. Its collaborators are lazy properties built by
 * ChannelRecommendSupplier by index, so each is created on first access. onViewCreated wires the
 * status layout, pull-to-refresh, toolbar, prefetcher, grid and scroll listener in order. It then
 * subscribes on the main thread to two view-model streams: the recommend stream drives the first
 * page and the message stream drives load-more, each handed to a ChannelRecommendStateObserver
 * with index 0 or 1.
 */
package app.channel.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.gift.reward.CallbackAdapter
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.briveto.app.BaseFragment
import com.briveto.app.ui.home.HomeController
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.binding.RecyclerRefreshBinding2
import app.download.MultiTypeItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.sameauthor.ObjectFactory
import app.ui.status.StatusLayoutObserver
import app.state.ComponentResource

class ChannelRecommendFragment : BaseFragment<RecyclerRefreshBinding2>() {
    /**
     * Assigned in onViewCreated before the streams are subscribed, so state callbacks can rely on
     * it.
     */
    lateinit var mStateHelper: StatusLayoutObserver

    val homeController: HomeController
        get() {
            return controller
        }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding2 {

        val status: RecyclerRefreshBinding2 =
            RecyclerRefreshBinding2.bind(inflater.inflate(R.layout.sub_recommend_fragment, null))
        return status
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var status: StatusLayoutObserver =
            StatusLayoutObserver(binding!!.status)
        status.bindLifecycle(viewLifecycleOwner)
        status.showEmptyWithImage(
            R.drawable.img_list_empty_state, getString(
                R.string.there_is_nothing
            )
        )
        // Retry reuses the index-0 click listener, which clears the status, re-enables paging and
        // reloads the recommend data.
        status.showRetryError(
            getString(R.string.something_went_wrong),
            ChannelRecommendClickListener(
                this, 0
            )
        )
        mStateHelper = status
        binding!!.refresh.setOnRefreshListener(CallbackAdapter(this, 22))
        binding!!.toolbar.setNavigationOnClickListener(
            ChannelRecommendClickListener(
                this, 1
            )
        )
        // An item counts as partly visible for the tracker's impression events once 75 percent of
        // it is on screen.
        modelPrefetcher.partialImpressionThresholdPercentage = 75
        modelPrefetcher.attach(binding!!.recyclerView)
        binding!!.recyclerView.setItemAnimator(null)
        binding!!.recyclerView.run {
            // The controller copies the 12-span count from this manager and supplies per-item span
            // sizes, so the manager is set before anything reads it.
            setLayoutManager(GridLayoutManager(requireContext(), 12).also {
                homeController.spanCount = it.spanCount
                it.spanSizeLookup = homeController.spanSizeLookup
            })
            adapter = homeController.adapter
            this.addItemDecoration(MultiTypeItemDecoration(8))
            // This is the first access to scrollListener, and its supplier reads the layout
            // manager set just above; without that manager it would fall back to a new 6-span
            // grid.
            this.addOnScrollListener(scrollListener)
        }
        channelViewModel.run {
            addDisposables(
                recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                        ChannelRecommendStateObserver(
                            this@ChannelRecommendFragment,
                            0
                        )(it as ComponentResource<Any?>)
                }.subscribe()
            )
            addDisposables(
                messageSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                        ChannelRecommendStateObserver(
                            this@ChannelRecommendFragment,
                            1
                        )(it as ComponentResource<Any?>)
                }.subscribe()
            )
        }
    }

    /**
     * Creating the view model reads channelId first, because the factory takes the id.
     */
    val channelViewModel: RecommendViewModel by lazy {
        ChannelRecommendSupplier(this, 0)() as RecommendViewModel
    }

    /**
     * Empty string when the arguments or their channel_id entry are missing.
     */
    val channelId: String by lazy {
        ChannelRecommendSupplier(this, 1)() as String
    }

    val homeViewModel: HomeExposureViewModel by lazy {
        ChannelRecommendSupplier(this, 2)() as HomeExposureViewModel
    }

    val modelPrefetcher: EpoxyVisibilityTracker by lazy {
        ObjectFactory(
            25
        )() as EpoxyVisibilityTracker
    }
    val controller: HomeController by lazy {
        ChannelRecommendSupplier(this, 3)() as HomeController
    }
    /**
     * Its supplier dereferences binding, so the first access must come after the view is inflated.
     */
    val scrollListener: LoadMoreRecyclerViewScrollListener by lazy {
        ChannelRecommendSupplier(this, 4)() as LoadMoreRecyclerViewScrollListener
    }
}
