/*
 * Hosts the home feed as an Epoxy-driven 12-span grid inside a refresh layout with a status
 * overlay. onViewCreated builds the HomeController and its listeners, wires scroll-based load-more
 * and pull-to-refresh, and subscribes to the loading, result, channel and search subjects of
 * SearchViewModel and to the book update stream of MainViewModel. Every subscription is observed
 * on the main thread and kept in disposables. The impression tracker is attached in onResume and
 * passed to c in onPause. onDestroyView detaches the adapter and scroll listeners and nulls the
 * controller callbacks.
 */
package app.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.x_2
import androidx.core.view.b0
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HomePageBinding
import app.core2.AppGlobals
import app.ui.status.StatusLayoutObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.moloco.sdk.internal.publisher.nativead.ui.g_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.comment.dialog.CommentResultListener
import com.briveto.app.ui.home.HomeBannerClickHandler
import com.briveto.app.ui.home.HomeController
import com.briveto.app.ui.home.HomeItemDecoration
import com.briveto.app.ui.main.MainViewModel
import com.elritix.data.CallbackDispatcher
import io.reactivex.internal.operators.observable.i_2
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {
    /**
     * This is assigned only in onViewCreated, so loadMoreBooks or onDestroyView before that point
     * throws UninitializedPropertyAccessException.
     */
    lateinit var exclusiveController: HomeController
    lateinit var statusController: StatusLayoutObserver
    /**
     * Created in onViewCreated with the list's layout manager; loadMoreBooks sets its load-more
     * flag.
     */
    lateinit var loadMoreListener: CommentDialogLoadMoreListener
    lateinit var modelBuildListener: CommentResultListener

    /**
     * Each lazy computes its value from its ChannelSupplier index on first access and keeps it for
     * the fragment's lifetime.
     */
    private val rankDataHolder = lazy(ChannelSupplier(0, this))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        val binding = HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
        return binding
    }

    /**
     * The value is cast to String by getTitle and serves as the controller title, the screen URL
     * and the tracked title.
     */
    private val title = lazy(ChannelSupplier(1, this))

    /**
     * Read through getViewModel, which casts it to SearchViewModel; a value of another type throws
     * ClassCastException at the first call.
     */
    private val viewModel = lazy(ChannelSupplier(2, this))

    /**
     * Cast to MainViewModel only where the book update stream is subscribed.
     */
    private val mainTabStore = lazy(ChannelSupplier(3, this))

    private val eventSource = lazy(ChannelSupplier(4, this))

    /**
     * One tracker instance is reused across every resume and pause cycle of this fragment.
     */
    private val impressionTracker = lazy { EpoxyVisibilityTracker() }
    private val networkStateHolder = lazy(ChannelSupplier(5, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rewards.visibility = View.GONE
        // The status layout follows the view lifecycle and is given both an empty image with text
        // and a retry error handler.
        statusController = binding!!.state.let {
            StatusLayoutObserver(it).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                showRetryError(getString(R.string.something_went_wrong), g_2(this@HomeFragment, 16))
            }
        }
        binding!!.refresh.setScollUpChild(binding!!.list)
        // A model counts as partially seen once 75 percent of it is on screen.
        getImpressionTracker().partialImpressionThresholdPercentage = 75
        val controller = HomeController(
            getTitle(),
            AppGlobals.getLanguageTag()
        )

        controller.setOnEpoxyItemClickedListener(BookDetailClickListener2(this, 4))
        controller.setOnBookItemVisibleChangeListener(x_2(this, 13))
        controller.setOnBookItemFullVisibleChangeListener(HomeVisibilityCallback(this, 0))
        controller.setOnBannerVisibleChangeListener(HomeBannerClickHandler(this, 1))
        controller.setOnTopTagBookItemVisibleChangeListener(HomeVisibilityCallback(this, 1))
        // The controller is stored before the list setup, because the layout manager and adapter
        // read it through this field.
        exclusiveController = controller
        modelBuildListener = CommentResultListener(this, 4)
        controller.addModelBuildListener(modelBuildListener)
        binding!!.list.apply {
            itemAnimator = null
            setDelayMsWhenRemovingAdapterOnDetach(1)
            // A 12-span grid lets the controller's spanSizeLookup give each model its own width,
            // such as 12 for full width or 4 for a third.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = exclusiveController.spanSizeLookup
            }
            adapter = exclusiveController.adapter
            addItemDecoration(HomeItemDecoration(0))
            val scrollLayoutManager = layoutManager ?: GridLayoutManager(requireContext(), 6)
            loadMoreListener = CommentDialogLoadMoreListener(this@HomeFragment, scrollLayoutManager, 5)
            addOnScrollListener(loadMoreListener)
        }
        binding!!.refresh.setOnRefreshListener(CallbackDispatcher(this, 26))

        // hide() exposes the subject only as an Observable, so this subscriber cannot push values
        // into it.
        val loadingSubject = getViewModel().loadingSubject
        disposables.add(
            loadingSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(HomeFragmentCallback(this, 3), 27))
        )

        val resultObservable = i_2(getViewModel().resultSubject, 1).observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            resultObservable.doOnNext(CallbackDispatcher(HomeFragmentCallback(this, 4), 22)).subscribe()
        )

        val channelSubject = getViewModel().channelSubject
        val channelObservable = channelSubject.hide().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            channelObservable.doOnNext(CallbackDispatcher(HomeFragmentCallback(this, 0), 23)).subscribe()
        )

        // The debounce waits for 1000 ms of quiet: updates at 0, 400 and 800 ms produce a single
        // emission at about 1800 ms, carrying the 800 ms value.
        val bookUpdates = (mainTabStore.value as MainViewModel).getBookUpdateStream()
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            bookUpdates.doOnNext(CallbackDispatcher(HomeFragmentCallback(this, 1), 24)).subscribe()
        )

        val searchSubject = getViewModel().searchSubject
        val searchObservable = searchSubject.hide().observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            searchObservable.doOnNext(CallbackDispatcher(HomeFragmentCallback(this, 2), 25)).subscribe()
        )
    }


    override fun onResume() {
        super.onResume()
        // Attaching here and handing the same list to c in onPause limits tracking to the time the
        // fragment is resumed.
        getImpressionTracker().attach(binding!!.list)
        val root = binding!!.root
        b0.a(root, androidx.work.impl.utils.i_2(root, 19, this, false))
    }

    override fun onPause() {
        super.onPause()
        getImpressionTracker().c(binding!!.list)
    }

    override fun onDestroyView() {
        // The list releases the load-more listener and the controller's adapter before the base
        // class tears the view down.
        binding!!.list.clearOnScrollListeners()
        binding!!.list.adapter = null
        super.onDestroyView()
        // Clearing the callbacks drops the controller's references to the objects built with this
        // fragment in onViewCreated.
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
        exclusiveController.setOnTopTagBookItemVisibleChangeListener(null)
    }

    /**
     * 加载更多书籍
     */
    fun loadMoreBooks() {
        // The flag is set and the footer shown before the request, and the controller's
        // moreBooksSize is passed to the view model.
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        getViewModel().loadMoreBooks(exclusiveController.moreBooksSize)
    }

    override fun getScreenUrl(): String {
        return getTitle()
    }

    override fun getTrackProperties(): JSONObject {
        // The escaped dollar sign makes the key the literal text "$title".
        return JSONObject().also { it.put("\$title", getTitle()) }
    }

    fun getTitle(): String = title.value as String
    fun getImpressionTracker(): EpoxyVisibilityTracker = impressionTracker.value
    fun getViewModel(): SearchViewModel = viewModel.value as SearchViewModel
}
