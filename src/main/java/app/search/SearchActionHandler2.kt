/*
 * Routes one value to the search view model according to the kind fixed at construction. Kind 0
 * runs a book-name lookup for the typed text and hands the names to SearchKeywordHandler. Kinds 1,
 * 3 and all other values publish a result, loading or error resource and update viewModel.page,
 * which later searches read. Kind 2 publishes a recommendation. The view model's bookDisposable
 * links one kind-0 call to the next.
 */
package app.search

import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.toDomain
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.model.Pagination
import app.state.ComponentResource
import store.SearchStore

class SearchActionHandler2(
    private val viewModel: SearchViewModel,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val bookName = value as String
                val disposables = viewModel.disposables
                // CompositeDisposable.remove also disposes the earlier lookup, so only the newest
                // text's names reach the suggestion list.
                viewModel.bookDisposable?.let { disposables.remove(it) }

                val source = viewModel.repository.delegate as SearchStore
                val section = source.settings.sectionId()
                // The lookup always asks for page 0 in the current section.
                val request = source.api.searchBooksByName(
                    SearchByBookNameModel(0, bookName = bookName, section = section)
                )
                val checked = request.compose(ExceptionTransform.singleTransformer())
                val mapped = checked.map { it.toDomain().data }
                // A failed lookup offers no names.
                val fallback = mapped.onErrorReturn { emptyList() }
                val disposable = fallback.subscribe({ SearchKeywordHandler(bookName, viewModel).invoke(it) }, {})
                // Kept so the next kind-0 call can cancel this lookup.
                viewModel.bookDisposable = disposable as ConsumerSingleObserver<*>
                disposables.add(disposable)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val resource = value as ComponentResource<Pagination<app.search2.SearchBook>>
                viewModel.stateSubject.onNext(resource)
                // A result whose pagination has next = 3 sets page to 3; a missing pagination or
                // next resets it to 0.
                viewModel.page = (resource.data as Pagination<*>?)?.next ?: 0
            }
            2 -> {
                viewModel.keywordSubject.onNext(value as app.model.Recommend)
            }
            3 -> {
                val resource = value as ComponentResource<*>
                viewModel.loadingSubject.onNext(resource)
                // The next page continues from the cursor this one returned.
                viewModel.page = (resource.data as Pagination<*>?)?.next ?: viewModel.page
            }
            else -> {
                val resource = value as ComponentResource<*>
                viewModel.errorSubject.onNext(resource)
                viewModel.page = (resource.data as Pagination<*>?)?.next ?: 0
            }
        }
    }
}
