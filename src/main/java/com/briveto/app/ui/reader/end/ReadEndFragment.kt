/*
 * Shows the end of a book in the reader and connects its views to EndViewModel. Collaborators are
 * built lazily through EndPageProvider with a kind per value, and accessor methods cast them to
 * their types. onViewCreated sets up the toolbar, the status layout and an Epoxy list with a
 * visibility tracker. It then subscribes to each view model subject on the main thread, routing
 * every stream to EndPageCallback with its own kind and collecting the subscriptions in
 * disposables. The class also reports "reader_end" as its screen to the Sensors Data analytics
 * tracker.
 */
package com.briveto.app.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.u_2
import androidx.fragment.app.u0_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BookEndPage
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.ranking.RankingCallbackAdapter
import app.event.Callbacks
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import app.ui.status.StatusLayoutObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class ReadEndFragment : BaseFragment<BookEndPage>(), Callbacks, ScreenAutoTracker {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statusHelper: StatusLayoutObserver
    /**
     * Each lazy runs its EndPageProvider kind on first access and is typed loosely. Kind 0 must
     * yield an EndViewModel and kind 4 an EndController, or the accessors below throw
     * ClassCastException.
     */
    val viewModelLazy = lazy(EndPageProvider(this, 0))
    val maxItemsLazy = lazy(EndPageProvider(this, 1))
    val scoreViewModelLazy = lazy(EndPageProvider(this, 2))
    val recommendLazy = lazy(EndPageProvider(this, 3))
    val controllerLazy = lazy(EndPageProvider(this, 4))
    /**
     * The tracker belongs to the fragment, not the view. The same instance is attached to each new
     * list and detached in onDestroyView.
     */
    val trackerLazy = lazy { EpoxyVisibilityTracker() }
    val endPageLazy = lazy(EndPageProvider(this, 5))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BookEndPage {
        return BookEndPage.bind(inflater.inflate(R.layout.read_end_fragment, container, false))
    }

    fun controller(): EndController {
        return controllerLazy.value as EndController
    }

    fun maxItems(): Int {
        // Going through Number accepts any boxed numeric value the provider returns.
        return (maxItemsLazy.value as Number).toInt()
    }

    fun viewModel(): EndViewModel {
        return viewModelLazy.value as EndViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is only set between view creation and destruction, so these calls must stay
        // inside that window.
        binding!!.toolbar.setNavigationOnClickListener(EndPageClickListener(this, 0))
        val observer = StatusLayoutObserver(binding!!.endListStatus)
        observer.bindLifecycle(viewLifecycleOwner)
        observer.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // A retry tap on the error state goes to EndPageClickListener kind 1.
        observer.showRetryError(getString(R.string.something_went_wrong), EndPageClickListener(this, 1))
        statusHelper = observer

        (trackerLazy.value as EpoxyVisibilityTracker).partialImpressionThresholdPercentage = 0
        (trackerLazy.value as EpoxyVisibilityTracker).attach(binding!!.bookEndList)
        val endList = binding!!.bookEndList
        endList.layoutManager = LinearLayoutManager(requireContext())
        // This is the first call to controller() here, so it creates the controller through the
        // lazy.
        endList.adapter = controller().adapter

        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION

        val bookSubject = viewModel().bookSubject
        // hide() stops the fragment from casting back to the subject and pushing values. observeOn
        // makes EndPageCallback run on the main thread whichever thread emitted. Because
        // bookSubject is a BehaviorSubject, a recreated view gets the latest book straight away.
        val bookDisposable = bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 6), 6)).subscribe()

        val bookInfoSubject = viewModel().bookInfoSubject
        val bookInfoDisposable = bookInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 1), 7)).subscribe()

        val loadSubject = viewModel().loadSubject
        val loadDisposable = loadSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 2), 8)).subscribe()

        val recommendSubject = viewModel().recommendSubject
        // This stream uses subscribe with an onNext consumer rather than doOnNext. It receives,
        // among its values, the ErrorState resources from EndViewModelCallback kind 1.
        val recommendDisposable = recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RankingCallbackAdapter(EndPageCallback(this, 3), 9),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )

        val shareSubject = viewModel().shareSubject
        val shareDisposable = shareSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 4), 10)).subscribe()

        val readSubject = viewModel().readSubject
        val readDisposable = readSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 7), 12)).subscribe()

        val pageSubject = viewModel().pageSubject
        val pageDisposable = pageSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 8), 13)).subscribe()

        // Score updates come from BookScoreViewModel rather than EndViewModel, but end up in the
        // same disposables.
        val scoreDisposable = ((scoreViewModelLazy.value as BookScoreViewModel).observeScore().observeOn(AndroidSchedulers.mainThread())).doOnNext(RankingCallbackAdapter(EndPageCallback(this, 9), 5)).subscribe()

        val d: CompositeDisposable = disposables
        d.addAll(
            bookDisposable,
            bookInfoDisposable,
            loadDisposable,
            recommendDisposable,
            shareDisposable,
            readDisposable,
            pageDisposable,
            scoreDisposable
        )

        // Clicks on Epoxy items go to BookDetailClickListener2 kind 3.
        controller().setOnEpoxyItemClickedListener(BookDetailClickListener2(this, 3))

        val readNowClicks = u_2.j(binding!!.readNow)
        d.addAll(
            readNowClicks.doOnNext(RankingCallbackAdapter(EndPageCallback(this, 0), 11)).subscribe()
        )
    }

    override fun onDestroyView() {
        val tracker = trackerLazy.value as EpoxyVisibilityTracker
        // This runs before super.onDestroyView, while binding still holds the list the tracker was
        // attached to in onViewCreated.
        tracker.detach(binding!!.bookEndList)
        super.onDestroyView()
    }

    override fun onSelected(resId: Int) {
        u_2.C(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, resId, this)
    }

    override fun onQueried(url: String) {
        u_2.D(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, url, this)
    }

    override fun getScreenUrl(): String {
        return "reader_end"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash keeps the dollar sign literal, since Kotlin would otherwise read $title as
        // a string template.
        return u0_2.w("\$title", "reader_end")
    }

}
