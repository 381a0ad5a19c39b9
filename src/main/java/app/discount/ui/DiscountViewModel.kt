/*
 * Fetches one discount's recommended books from the repository and publishes each outcome, success
 * or error, as a ComponentResource on one of two BehaviorSubjects. Full reloads go to
 * refreshSubject and further pages to loadMoreSubject. Every request is held in one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package app.discount.ui

import androidx.lifecycle.ViewModel
import app.model.StoreRecommend
import app.state.ComponentResource
import com.elritix.data.StoreRecommendRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject as c_2

class DiscountViewModel(
    private val discountId: Int,
    private val repository: StoreRecommendRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject keeps its latest value, so a subscriber added after the initial load still
     * receives that result.
     */
    val refreshSubject = c_2.create<ComponentResource<StoreRecommend>>()
    val loadMoreSubject = c_2.create<ComponentResource<StoreRecommend>>()

    /**
     * Never changed here, so loadBooks always asks for page 0.
     */
    private var page = 0

    init {
        loadBooks()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadBooks() {
        // onErrorReturn turns failures into an error resource, so the subject never receives
        // onError and stays usable for retries.
        disposables.add(
            repository.fetchRecommend(discountId, page)
                .map { ComponentResource.success(it) as ComponentResource<StoreRecommend> }
                .onErrorReturn { ComponentResource.error(it.toResponseError()) }
                .doOnSuccess(refreshSubject::onNext)
                .subscribe()
        )
    }

    /** The books after the first [offset] (the list's paging), on loadMoreSubject. */
    fun loadMore(offset: Int) {
        disposables.add(
            repository.fetchRecommend(discountId, offset)
                .map { ComponentResource.success(it) as ComponentResource<StoreRecommend> }
                .onErrorReturn { ComponentResource.error(it.toResponseError()) }
                .doOnSuccess(loadMoreSubject::onNext)
                .subscribe()
        )
    }
}
