/*
 * Shows one store row's books in a six-column grid. The view model, keyed by the tj_id argument,
 * publishes ComponentResource states on recommendSubject. onViewCreated subscribes on the main
 * thread, and show maps each state onto the status layout, the toolbar title and the Epoxy
 * controller. Pull to refresh and the retry button both call loadRecommend again, and their
 * results come back through the same subscription.
 */
package recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerRefreshBinding2
import app.channel.ViewModelFactory
import app.core2.AppGlobals
import app.model.StoreRecommend
import app.recommend.RecommendViewModel
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.ui.status.StatusLayoutObserver
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.home.HomeController
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The "more" list of a store row (HomeMoreActivity, /more/{tj_id}): the row from recommend.get_more
 * under its name, with pull to refresh and the empty and error states.
 */
@SensorsDataIgnoreTrackAppViewScreen
class MoreRecommendFragment : BaseFragment<RecyclerRefreshBinding2>() {

    /**
     * The view model is lazy, so requireArguments is read only after the fragment has its
     * arguments; a missing tj_id becomes the empty string. ViewModelProvider scoped to this
     * fragment hands back the same instance on later calls.
     */
    val viewModel: RecommendViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(requireArguments().getString("tj_id").orEmpty(), 3))[RecommendViewModel::class.java]
    }

    /** A book tap opens it as on the sub-recommend lists of the same rows (BookDetailClickListener2's kind 6). */
    val controller = HomeController(sceneId = "more", lang = AppGlobals.getLanguageTag()).apply { setOnEpoxyItemClickedListener(BookDetailClickListener2(this@MoreRecommendFragment, 6)) }

    lateinit var mStateHelper: StatusLayoutObserver

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding2 =
        RecyclerRefreshBinding2.bind(inflater.inflate(R.layout.sub_recommend_fragment, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mStateHelper = StatusLayoutObserver(binding.status)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        // The empty and error views are only set up here; show decides later which one is
        // displayed.
        mStateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // Retry puts up the loading view at once, before the reload answers.
        mStateHelper.showRetryError(getString(R.string.something_went_wrong)) {
            binding.status.showLoading()
            viewModel.loadRecommend()
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // The grid has 6 spans. The controller is given the same count, and its span lookup tells
        // the manager how many spans each model takes.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 6).also { controller.spanCount = it.spanCount; it.spanSizeLookup = controller.spanSizeLookup }
        binding.recyclerView.adapter = controller.adapter
        binding.refresh.setOnRefreshListener { viewModel.loadRecommend() }
        // Each emission is cast to ComponentResource, so anything else on the subject throws; the
        // subscription is handed to addDisposables.
        addDisposables(viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { show(it as ComponentResource<*>) })
    }

    private fun show(resource: ComponentResource<*>) {
        val binding = binding ?: return
        val state = resource.state
        when {
            // LoadingState and SuccessState are compared with ==, while ErrorState is matched with
            // is below, since it carries a code and a message.
            state == LoadingState -> binding.status.showLoading()
            state == SuccessState -> {
                val recommend = resource.data as StoreRecommend?
                binding.toolbar.title = recommend?.name
                binding.refresh.isRefreshing = false
                // A null row and a row with no books both end in the empty view. For example, a
                // row named "Top" with 0 books shows "Top" in the toolbar over the empty view.
                if (recommend == null || recommend.books.isEmpty()) {
                    mStateHelper.showEmpty()
                } else {
                    controller.setHomePage(listOf(recommend))
                    mStateHelper.showContent()
                }
            }
            state is ErrorState -> {
                // Refreshing stops in both the success and the error case, so the pull spinner
                // never stays on after an answer.
                binding.refresh.isRefreshing = false
                // The error's code and message go through b_2.Y with the context. showErrorMessage
                // receives its result before showError switches to the error view.
                mStateHelper.showErrorMessage(android.support.v4.media.session.b_2.Y(requireContext(), state.code, state.message))
                mStateHelper.showError()
            }
        }
    }
}
