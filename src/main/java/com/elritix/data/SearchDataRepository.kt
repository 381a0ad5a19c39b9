/*
 * Serves search features: search pages, an author's other books, hot words and suggestions come
 * from the remote API, while search history lives in a local database DAO. Remote Singles are
 * composed with the shared exception transformer and mapped to domain types. Where no gender is
 * given, the section id from preferences is used instead. Hot words are cached in preferences per
 * section for one day and served as a Flowable through KeyedCache.
 */
package com.elritix.data

import com.elritix.data.database.entity.SearchHistoryEntity
import com.elritix.data.network.request.SearchModel
import com.elritix.data.transform.ExceptionTransform
import app.core3.KeyedCache
import app.model.Pagination
import com.elritix.domain.model.SearchResultBook
import com.elritix.domain.repository.SearchRepository
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SearchDataRepository(private val store: CoreStore) : SearchRepository {
    /**
     * One day, 86,400,000 ms; the most a saved hot word list may age before a refresh.
     */
    private val cacheExpiryMillis = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)

    override fun searchBooks(page: Int, genderId: Int?, keyword: String?, sort: Int?): Single<Pagination<SearchResultBook>> {
        val selectedGenderId = genderId ?: store.preferences.sectionId()
        return store.getRemote()
                .searchMulti(
                        SearchModel(page, null, null, selectedGenderId, 2, sort, keyword)
                )
                .compose(ExceptionTransform.singleTransformer()).map(SearchPaginationModelMapper)
    }

    override fun searchBooksByKeywordLabel(keyword: String, page: Int, addGenderSelect: Boolean,
                                           status: Int?, sort: Int?, label: String?): Single<Pagination<SearchResultBook>> {
        // Without the flag the search is sent with a null gender id, not the preference value.
        val genderId = if (addGenderSelect) store.preferences.sectionId() else null
        return store.getRemote()
                .searchMulti(
                        SearchModel(page, null, keyword, genderId, null, null, null)
                )
                .compose(ExceptionTransform.singleTransformer()).map(SearchPaginationMapper)
    }

    override fun getAuthorOtherBooks(authorId: Int): Single<List<SearchResultBook>> {
        return store.getRemote().getSameAuthorList(authorId, 0)
                .compose(ExceptionTransform.singleTransformer()).map(SearchBookListMapper)
    }

    override fun getHotWords(): Flowable<List<String>> {
        val key = "hot_words"
        // Words are stored per section, e.g. "hot_words:1", but the notified key is the plain
        // "hot_words", so a refresh for any section notifies the same key.
        return KeyedCache.cachedFlow(key) {
            val genderId = store.preferences.sectionId()
            // first: time of the last save, second: cached words
            val cacheTime = store.preferences.getHotWords("$key:$genderId")
            // A save time of 0 or an age over a day, e.g. saved 25 hours ago, starts a fetch; the
            // stored words are still returned at once, and the fetched ones reach only a later
            // evaluation.
            if (cacheTime.first == 0L || System.currentTimeMillis() - cacheTime.first > cacheExpiryMillis) {
                store.getRemote()
                        .getHotKeywords(genderId)
                        .doOnSuccess {
                            store.preferences.saveHotWords("$key:$genderId", it.toList())
                            KeyedCache.notifyKey(key)
                        }
                        .compose(ExceptionTransform.singleTransformer())
                        .subscribe()
            }
            cacheTime.second
        }
    }

    override fun insertSearchKeyword(keyword: String) {
        store.database.searchHistoryDao().insert(SearchHistoryEntity(null, keyword))
    }

    override fun getSearchHistory(limit: Int?): Flowable<List<String>> {
        // With no limit given, five entries are requested.
        return store.database.searchHistoryDao().getSearchList(limit ?: 5)
    }

    override fun clearSearchHistory() {
        return store.database.searchHistoryDao().clear()
    }

    override fun deleteSearchKeyword(keyword: String) {
        return store.database.searchHistoryDao().delete(keyword)
    }

    override fun fetchSuggestion(): Single<app.search2.SearchHotBook> {
        return store.getRemote().getHotSearchBooks(store.preferences.sectionId())
                .compose(ExceptionTransform.singleTransformer())
                .map { app.search2.SearchHotBook(it.posId, it.title, it.books.map { book -> book.toDomain() }) }
    }
}
