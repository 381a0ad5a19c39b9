/*
 * Serves the search box in two modes, picked by the order of the constructor arguments:
 * (viewModel, keyword) reacts to a keyword, and (keyword, viewModel) turns looked-up books into
 * suggestions. The keyword mode starts SearchResponseHandler in the background. Only for a new
 * keyword, it also searches books at viewModel.page and sends the resource to SearchActionHandler2
 * kind 1. The view model's lastKeyword is the state shared between calls.
 */
package app.search

import app.search2.SearchBook
import app.state.ComponentResource
import app.state.SuccessState
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.toDomain
import com.elritix.data.transform.ExceptionTransform
import store.SearchStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable

class SearchKeywordHandler private constructor(
    private val type: Int,
    private val keyword: String,
    private val viewModel: SearchViewModel
) : Function1<Any?, Unit> {

    constructor(keyword: String, viewModel: SearchViewModel) : this(1, keyword, viewModel)

    constructor(viewModel: SearchViewModel, keyword: String) : this(0, keyword, viewModel)

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Runs for every keyword, on the Schedulers.io() scheduler, whether or not the keyword
                // changed.
                Completable.fromAction { SearchResponseHandler(viewModel, keyword).invoke(null) }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

                // The result search only runs again when the keyword changed.
                if (viewModel.lastKeyword != keyword) {
                    val repository = viewModel.repository
                    val page = viewModel.page
                    val source = repository.delegate as SearchStore
                    val section = source.settings.sectionId()
                    // Sections 1 and 2 search both together; any other section filters on itself
                    // alone, so section 3 gives [3].
                    val sectionFilter = if (section != 1 && section != 2) {
                        intArrayOf(source.settings.sectionId())
                    } else {
                        intArrayOf(1, 2)
                    }
                    val request = source.api.searchBooks(
                        SearchModel(page, keyword = keyword, section = "1,2", sectionFilter = sectionFilter)
                    )
                    val checked = request.compose(ExceptionTransform.singleTransformer())
                    val mapped = checked.map { it.toDomain() }
                    val resource = mapped.map { ComponentResource(SuccessState, it) }
                    // A failure becomes an error resource, so the results state also receives
                    // failures and the bare subscribe() has no error to take.
                    val fallback = resource.onErrorReturn { ComponentResource.error(it) }
                    val disposable = fallback.doOnSuccess { SearchActionHandler2(viewModel, 1).invoke(it) }.subscribe()
                    viewModel.disposables.add(disposable)
                }
                // Set after the check, even when the keyword is unchanged, so the next call
                // compares against this keyword.
                viewModel.lastKeyword = keyword
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val books = value as List<SearchBook>

                // The typed keyword comes first, names stay unique, and the last entry is dropped above five.
                val tmp = books
                    .toMutableList()
                    .apply {
                        add(
                            0,
                            SearchBook(0, 0, keyword, "", "", "", "", "", 0, 0, "", "", null, 0.0f, "0", 0, 0, 0, "")
                        )
                    }
                    .distinctBy { it.name }
                    .filterIndexed { index, book ->
                        index == 0 || book.name != keyword
                    }.toMutableList()

                // Only one entry goes: names [A, kw, B, C, D, E] become [kw, A, B, C, D, E] and
                // then [kw, A, B, C, D]; nine unique entries would end at eight.
                if (tmp.size > 5) tmp.removeAt(tmp.lastIndex)

                viewModel.resultSubject.onNext(keyword to tmp)
            }
        }
    }
}
