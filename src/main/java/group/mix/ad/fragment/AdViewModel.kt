/*
 * Holds the ad pages one screen cares about, plus two subjects that other code can observe. On
 * creation it subscribes to the repository's admobPaidDataFlow. It narrows each emitted config
 * list to this model's pages and publishes the resulting page keys on pagesSubject. The
 * subscription is kept in disposables until onCleared.
 */
package group.mix.ad.fragment

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import common.SharedCallback
import group.deny.ad.core.AdRepository
import group.deny.ad.core.RxFunctionAdapter
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import rxbridge.ConsumerAdapter

class AdViewModel(
  val pages: List<String>,
  private val adRepository: AdRepository,
) : ViewModel() {
  val pagesSubject = PublishSubject.create<Any>()
  val adSubject = PublishSubject.create<Any>()
  private val disposables by lazy {
    io.reactivex.disposables.CompositeDisposable()
  }

  init {
    // keep only the configs of this model's pages and publish their page keys
    val pageKeys = adRepository.admobPaidDataFlow.map(RxFunctionAdapter(AdStreamMapper(this, 1), 18))
    val publishedPageKeys =
      pageKeys.doOnNext(RxFunctionAdapter(AdStreamMapper(this, 2), 14))
    val subscription =
      publishedPageKeys.e(
        ConsumerAdapter(SharedCallback(24), 15),
        RxFunctionAdapter(SharedCallback(25), 15),
        FlowableInternalHelper.RequestMax.INSTANCE,
      )
    disposables.add(subscription)
  }

  override fun onCleared() {
    // Ends the subscription, so cleared models stop publishing to pagesSubject.
    disposables.dispose()
  }
}
