package app.search

import com.briveto.app.RepositoryProvider

/** Keeps a searched keyword in the search history, newest first, once its results have come back. */
class SearchResponseHandler(val viewModel: SearchViewModel, val keyword: String) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        RepositoryProvider.provideSearchRepository().insertSearchKeyword(keyword)
    }
}
