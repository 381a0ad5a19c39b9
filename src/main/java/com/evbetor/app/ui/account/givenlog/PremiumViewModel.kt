/*
 * Loads premium-log pages from the repository and publishes each result, or an ERROR resource on
 * failure, through a BehaviorSubject that the list screen observes.
 */
package com.evbetor.app.ui.account.givenlog

import com.elritix.data.network.model.PremiumModel as PremiumDetail
import com.elritix.data.CoreStore as DataRepository
import com.evbetor.app.domain.Resource
import com.evbetor.app.ui.BaseRecordViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class PremiumViewModel(private val repository: DataRepository) : BaseRecordViewModel() {

  val disposables = CompositeDisposable()

  /**
   * Keeps the latest resource and replays it to each new subscriber.
   */
  val mPremiumList = BehaviorSubject.create<Resource<List<PremiumDetail>>>()

  /**
   * Because onErrorReturn turns failures into ERROR values, the subject gets a value and does not
   * receive an error.
   */
  fun requestPremiumList(page: Int) {
    val disposable = repository.listPremiumLog(page)
      .map(ToResourceMapper)
      .onErrorReturn(ErrorResourceMapper)
      .subscribe(
        { mPremiumList.onNext(it) },
        { it.printStackTrace() })

    disposables.add(disposable)
  }
}
