/*
 * Shows a list of recommended items for the id passed in the fragment's arguments, drawn by a
 * HomeController in a six-column grid. Most of its lazy properties come from SubRecommendFactory
 * modes, so the view model and controller are built on first use inside onViewCreated. Data flows
 * from the view model's subject onto the main thread and into a LambdaDispatcher. Pull-to-refresh
 * and the retry button both call loadRecommend.
 */
package app.recommend2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerRefreshBinding2
import app.download.MultiTypeItemDecoration
import app.home.epoxy.ProviderFunction
import app.recommend.LambdaDispatcher
import app.ui.status.StatusLayoutObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import com.briveto.app.ui.home.HomeController
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class SubRecommendFragment : BaseFragment<RecyclerRefreshBinding2>() {

    val viewModelLazy = lazy(SubRecommendFactory(this, 0))

    val recommendIdLazy = lazy(SubRecommendFactory(this, 1))

    val homeViewModelLazy = lazy(SubRecommendFactory(this, 2))

    val visibilityTrackerLazy = lazy(ProviderFunction(4))

    val homeControllerLazy = lazy(SubRecommendFactory(this, 3))

    /**
     * Set only in onViewCreated; the retry click reads it, so it must not be touched before the
     * view exists.
     */
    lateinit var mStateHelper: StatusLayoutObserver

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding2 {
        return RecyclerRefreshBinding2.bind(inflater.inflate(R.layout.sub_recommend_fragment, null as ViewGroup?, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusLayoutObserver = StatusLayoutObserver(binding!!.status)
        statusLayoutObserver.bindLifecycle(viewLifecycleOwner)
        statusLayoutObserver.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        statusLayoutObserver.showRetryError(getString(R.string.something_went_wrong), SubRecommendClickListener(this, 0))
        mStateHelper = statusLayoutObserver
        (visibilityTrackerLazy.value as EpoxyVisibilityTracker).partialImpressionThresholdPercentage = 75
        (visibilityTrackerLazy.value as EpoxyVisibilityTracker).attach(binding!!.recyclerView)
        val smartRecyclerView = binding!!.recyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), 6)
        (homeControllerLazy.value as HomeController).spanCount = gridLayoutManager.spanCount
        gridLayoutManager.spanSizeLookup = (homeControllerLazy.value as HomeController).spanSizeLookup
        smartRecyclerView.setLayoutManager(gridLayoutManager)
        smartRecyclerView.setAdapter((homeControllerLazy.value as HomeController).adapter)
        smartRecyclerView.addItemDecoration(MultiTypeItemDecoration(11))
        // Pull-to-refresh reloads the recommendations through the same call the retry button uses.
        binding!!.refresh.setOnRefreshListener { (viewModelLazy.value as RecommendViewModel).loadRecommend() }
        binding!!.toolbar.setNavigationOnClickListener(SubRecommendClickListener(this, 1))
        val subject = (viewModelLazy.value as RecommendViewModel).subject
        // hide() keeps downstream code from reaching the subject itself, and items are handled on
        // the main thread; the subscription goes to addDisposables rather than being held here.
        val observed = subject.hide().observeOn(AndroidSchedulers.mainThread())
        addDisposables(
            observed.doOnNext(LambdaDispatcher(this, 1)::invoke).subscribe()
        )
    }
}
