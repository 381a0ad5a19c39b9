/*
 * Holds the state of a search channel screen and hands it to the UI through Rx subjects.
 * Construction starts loadChannelData, whose pipeline is built around SearchResultMapper steps
 * that refill items and the itemsByPage cache. loadPage swaps a cached or freshly fetched book
 * list into one entry and republishes it through updateItems. handleAppLink answers keyword
 * searches from resultsByKeyword or from the search repository. Every subscription goes into
 * disposables, which onCleared disposes.
 */
package app.channel

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.core2.AppGlobals
import app.http.ResultMapper
import app.model.StoreRecommend
import app.state.ComponentResource
import app.state.LoadingState2
import app.state.SuccessState
import app.util.ComposeUtils
import com.elritix.data.CallbackDispatcher
import com.elritix.data.DelegatingFunction2
import com.elritix.data.ModelMapper
import com.elritix.data.ModerationRepository
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.SwitchedFunction
import com.elritix.domain.model.State
import e3.ErrorResultFunction
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.f0_2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.PublishSubject
import app.util6.RankBookRequests
import np.Flowables
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SearchViewModel(
  val storeRepository: StoreRecommendRepository,
  val channelId: String,
  val searchRepository: MultiWrapper,
) : ViewModel() {
  var pageIndex: Int = 0

  /**
   * Set by loadPage and also by SearchResultMapper kind 1, which leaves it at a rankId; onCleared
   * resets it to 0.
   */
  var currentPage: Int = 0

  val disposables: CompositeDisposable = CompositeDisposable()

  val cacheStore = ModerationRepository(AppGlobals.store, 1)

  val resultSubject: c_2<ComponentResource<Any>> = PublishSubject.create()

  val channelSubject: PublishSubject<ComponentResource<Any>> =
    ComposeUtils.newReactiveSubject("create(...)")

  val loadingSubject: PublishSubject<ComponentResource<Any>> =
    ComposeUtils.newReactiveSubject("create(...)")

  /**
   * handleAppLink looks up the link's keyword here; a stored list is published right away and no
   * search is made.
   */
  val resultsByKeyword: LinkedHashMap<String, List<Any?>> = linkedMapOf()

  val searchSubject: PublishSubject<ComponentResource<Any?>> =
    ComposeUtils.newReactiveSubject("create(...)")

  var lastAppLink: String = ""

  val items: ArrayList<StoreRecommend> = arrayListOf()

  /**
   * SearchResultMapper fills this with book lists keyed by rankId, and loadPage looks it up by
   * pageNum, so a hit needs the two numbers to match.
   */
  val itemsByPage: LinkedHashMap<Int, List<Any?>> = linkedMapOf()

  fun updateItems(items: ArrayList<StoreRecommend>) {
    // An empty list is ignored: nothing is published and the current items stay as they are.
    if (items.isNotEmpty()) {
      resultSubject.onNext(ComponentResource(SuccessState, items))
      this.items.apply {
        clear()
        addAll(items)
      }
    }
  }

  /**
   * hasNextPage is only passed on to the source; the flowable uses the BUFFER backpressure
   * strategy and subscribes on the io scheduler.
   */
  fun loadChannelData(hasNextPage: Boolean) {
    val source = Flowables.create(
      com.applovin.impl.sdk.ad.f_2(storeRepository, channelId, hasNextPage, 2),
      BackpressureStrategy.BUFFER,
    ).subscribeOn(Schedulers.io())
    val mapped = source.map(DelegatingFunction2(ModelMapper(4), 8))
      .observeOn(AndroidSchedulers.mainThread())
    val stored = mapped.map(TaggedCallback(SearchResultMapper(this, 1), 4))
    val wrapped = f0_2(stored, TaggedCallback(ResultMapper(9), 5), 0)
    val subscription = wrapped.doOnNext(TaggedCallback(SearchResultMapper(this, 2), 6)).subscribe()
    disposables.add(subscription)
  }

  fun loadPage(
    bookPosition: Int,
    pageNum: Int,
  ) {
    currentPage = pageNum
    itemsByPage[pageNum]?.apply {
      // The mapping builds a new list before updateItems clears items, so the clear does not empty
      // its own source. For example, with 3 entries and bookPosition 1, only the second entry is
      // replaced; an out-of-range position republishes the list unchanged.
      updateItems(
        items
          .mapIndexed { index, storeRecommend ->
            if (index == bookPosition) {
              storeRecommend.copy(
                c_4 = this,
                v = storeRecommend.v
                  .toList(),
              )
            } else {
              storeRecommend
            }
          }
          .toCollection(arrayListOf()),
      )
    } ?: run {
      updateItems(
        items
          .mapIndexed { index, storeRecommend ->
            if (index == bookPosition) {
              storeRecommend.copy(
                v = storeRecommend.v
                  .toList(),
              )
                .apply {
                  // The entry is marked LOADING and published before the request starts.
                  g(State.LOADING)
                }
            } else {
              storeRecommend
            }
          }
          .toCollection(arrayListOf()),
      )
      val request = RankBookRequests.fetchRankBookList(cacheStore, pageNum.toString(), 12, 0, 10)
      val withPage = request.map(TaggedCallback(HomeFeedAction(this, pageNum, 0), 3))
      val withSuccess = withPage.doOnError(TaggedCallback(HomeFeedAction(this, bookPosition, 5), 9))
      val subscription = withSuccess.doOnSuccess(TaggedCallback(HomeFeedAction(this, bookPosition, 6), 10)).subscribe()
      disposables.add(subscription)
    }
  }

  fun handleAppLink(appLink: String) {
    lastAppLink = appLink
    Uri.parse(
      appLink.trim(),
    ).let { uri: Uri ->
      val keyword = uri.getQueryParameter("keyword") ?: ""
      val section = uri.getQueryParameter("section") ?: ""
      resultsByKeyword[keyword]?.run {
        searchSubject.onNext(
          ComponentResource(
            SuccessState,
            this,
          ),
        )
      } ?: run {
        searchSubject.onNext(
          ComponentResource(
            LoadingState2,
            null,
          ),
        )
        val search = searchRepository.searchBooksSimple(section, keyword)
        val mapped = search.map(TaggedCallback(ResultMapper(10), 11))
        // A failed search is turned into a fallback value, so the success callback still runs and
        // the error never reaches subscribe().
        val withFallback = mapped.onErrorReturn(ErrorResultFunction(10))
        val subscription = withFallback.doOnSuccess(CallbackDispatcher(
            SwitchedFunction(
              1,
              this,
              keyword,
            ),
            28,
          )).subscribe()
        disposables.add(subscription)
      }
    }
  }

  /**
   * A disposed CompositeDisposable disposes anything added to it later, so loads started after
   * this point are cancelled at once.
   */
  public override fun onCleared() {
    pageIndex = 0
    lastAppLink = ""
    currentPage = 0
    disposables.dispose()
  }

  init {
    // This runs after every property initializer above, so disposables and the subjects already
    // exist when the first load subscribes.
    loadChannelData(false)
  }
}
