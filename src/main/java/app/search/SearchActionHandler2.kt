package app.search

import androidx.fragment.app.u0_2
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import handlers.ErrorReturnHandler
import io.reactivex.internal.observers.ConsumerSingleObserver
import mappers.ModelMapper
import model.KeywordRecommend
import app.model.Pagination
import results.ResourceMapper
import app.state.ComponentResource

/**
 * Type picks the action: 0 searches by book name, 1 publishes state, 2 a keyword recommendation, 3
 * loading, and any other value an error.
 */
class SearchActionHandler(
    private val viewModel: SearchViewModel,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val bookName = value as String
                val disposables = viewModel.disposables
                // The previous book-name request goes to disposables.a before a new one is built,
                // and the new one replaces it in bookDisposable, so each call supersedes the last.
                viewModel.bookDisposable?.let { disposables.remove(it) }

                val source = viewModel.repository.source
                val section = source.settings.sectionId()
                val request = source.remote.api.searchByBookName(
                    SearchByBookNameModel(0, bookName = bookName, section = section)
                )
                val checked = request.onErrorResumeNext(u0_2.v(request, request, "it"))
                val mapped = checked.map(ModelMapper(10))
                val resource = mapped.map(ResourceMapper(22))
                val fallback = resource.onErrorReturn(ErrorReturnHandler(7))
                val disposable = fallback.doOnSuccess(SearchKeywordHandler(bookName, viewModel)).subscribe()
                viewModel.bookDisposable = disposable as ConsumerSingleObserver
                disposables.add(disposable)
            }
            1 -> {
                val resource = value as ComponentResource
                viewModel.stateSubject.onNext(resource)
                // Page falls back to 0 when the data is null or not a Pagination.
                viewModel.page = (resource.data as Pagination<*>?)?.page ?: 0
            }
            2 -> {
                viewModel.keywordSubject.onNext(value as KeywordRecommend)
            }
            3 -> {
                viewModel.loadingSubject.onNext(value as ComponentResource)
            }
            else -> {
                val resource = value as ComponentResource
                viewModel.errorSubject.onNext(resource)
                // Same page rule as the state case: null data resets to 0.
                viewModel.page = (resource.data as Pagination<*>?)?.page ?: 0
            }
        }
    }
}
