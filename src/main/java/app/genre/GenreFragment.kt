/*
 * Shows the genre screen: a horizontal row of group tabs above a two-column genre grid, each fed
 * by an Epoxy controller built lazily through GenreFactory. onViewCreated wires the lists, status
 * overlay, refresh, back and search, then subscribes to the view model's subject, whose values
 * GenreFunction type 0 renders. scrollToPosition and GenreScrollListener share the scroll fields
 * to finish jumps to off-screen rows and keep the selected tab matching the grid.
 */
package app.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.view.clicks
import androidx.fragment.app.u0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GenreBinding
import app.download.MultiTypeItemDecoration
import app.support.SourceObservable
import app.ui.status.StatusLayoutObserver
import app.util.callback.CallbackWrapper
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.genre.GenreController
import com.briveto.app.ui.genre.GenreTopController
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class GenreFragment : BaseFragment<GenreBinding>(), ScreenAutoTracker {
    /**
     * Set when scrollToPosition jumps past the visible rows; GenreScrollListener clears it and
     * aligns pendingPosition once the grid stops.
     */
    var scrollPending = false
    var pendingPosition = 0
    /**
     * Assigned in onViewCreated; GenreFunction and the retry listener use it, so they must not run
     * before the view exists.
     */
    lateinit var mStateHelper: StatusLayoutObserver
    var scrollIdle: Boolean = true
    val viewModel: GenreViewModel by lazy(GenreFactory(this, 0) as () -> GenreViewModel)
    /**
     * The JvmName keeps this property's generated getter from clashing with the explicit
     * getGenreController method below.
     */
    @get:JvmName("genreControllerLazy") private val genreController: GenreController by lazy(GenreFactory(this, 1) as () -> GenreController)
    val topController: GenreTopController by lazy(GenreFactory(this, 2) as () -> GenreTopController)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GenreBinding {
        return GenreBinding.bind(inflater.inflate(R.layout.genre_frag, container, false))
    }

    fun getGenreController(): GenreController {
        return genreController
    }

    // Positions outside the visible range are scrolled to first and aligned once scrolling stops
    fun scrollToPosition(epoxyRecyclerView: EpoxyRecyclerView, i: Int) {
        // These are the adapter positions of the first and last attached rows. Example: with rows
        // 10 to 18 visible, target 13 gives child index 3, and the grid scrolls by that child's
        // top so row 13 reaches the top. Target 5 or 25 is scrolled to directly.
        val childLayoutPosition: Int = epoxyRecyclerView.getChildLayoutPosition(epoxyRecyclerView.getChildAt(0))
        val childLayoutPosition2: Int = epoxyRecyclerView.getChildLayoutPosition(epoxyRecyclerView.getChildAt(epoxyRecyclerView.getChildCount() - 1))
        if (i < childLayoutPosition) {
            epoxyRecyclerView.smoothScrollToPosition(i)
        } else if (i <= childLayoutPosition2) {
            val childIndex: Int = i - childLayoutPosition
            if (childIndex >= 0 && childIndex < epoxyRecyclerView.getChildCount()) {
                epoxyRecyclerView.smoothScrollBy(0, epoxyRecyclerView.getChildAt(childIndex).getTop())
            }
        } else {
            // The target is not laid out yet, so its top cannot be measured. The pending flags let
            // the scroll listener call this again once the grid is idle.
            epoxyRecyclerView.smoothScrollToPosition(i)
            this.pendingPosition = i
            this.scrollPending = true
        }
    }

    override fun getScreenUrl(): String {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return u0_2.w("\$title", "genres")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val genreTopList: EpoxyRecyclerView = (binding!! as GenreBinding).genreTopList
        genreTopList.setLayoutManager(LinearLayoutManager(requireContext(), 0, false))
        genreTopList.setAdapter(topController.getAdapter())

        val genrePageList: EpoxyRecyclerView = (binding!! as GenreBinding).genrePageList
        // The grid has two columns, and the controller's span size lookup decides how many columns
        // each row takes.
        genrePageList.setLayoutManager(GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = getGenreController().getSpanSizeLookup() })
        genrePageList.setAdapter(getGenreController().getAdapter())

        genrePageList.addItemDecoration(MultiTypeItemDecoration(5))
        genrePageList.addOnScrollListener(GenreScrollListener(this))

        // The overlay is bound to the view lifecycle. Its retry button uses GenreClickListener
        // type 1.
        mStateHelper = StatusLayoutObserver((binding!! as GenreBinding).genreStatusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.something_went_wrong), GenreClickListener(this@GenreFragment, 1))
        }

        // Pull to refresh reloads the genres
        SourceObservable((binding!! as GenreBinding).genrePageRefresh, 1).doOnNext(CallbackWrapper(GenreFunction(this@GenreFragment, 3), 2)).subscribe()

        (binding!! as GenreBinding).genreBack.setOnClickListener(GenreClickListener(this@GenreFragment, 0))

        // Search icon clicks open SearchActivity through GenreFunction type 2, and the
        // subscription is kept in disposables.
        disposables.add(
            (binding!! as GenreBinding).imgMainSearch.clicks().subscribe(
                CallbackWrapper(GenreFunction(this@GenreFragment, 2), 4),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )
        )

        // Reading viewModel here first creates it, which starts the load. subject is a
        // PublishSubject, which replays nothing, so only values emitted after the subscription
        // below reach the renderer, on the main thread.
        val subject = viewModel.subject
        disposables.add(
            subject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackWrapper(GenreFunction(this@GenreFragment, 0), 3)).subscribe()
        )
    }
}
