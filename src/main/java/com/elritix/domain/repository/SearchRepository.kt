/*
 * The search layer's contract: book queries return one-shot Singles, hot words and history come as
 * Flowable streams, and the keyword-history edits return nothing.
 */
package com.elritix.domain.repository

import app.model.Pagination
import com.elritix.domain.model.SearchResultBook
import io.reactivex.Flowable
import io.reactivex.Single

/** Book search, hot words and the keyword history. */
interface SearchRepository {
    fun searchBooks(page: Int, genderId: Int?, keyword: String?, sort: Int?): Single<Pagination<SearchResultBook>>

    /**
     * The labelled variant; status, sort and label are nullable, and addGenderSelect is required.
     */
    fun searchBooksByKeywordLabel(keyword: String, page: Int, addGenderSelect: Boolean,
                                  status: Int?, sort: Int?, label: String?): Single<Pagination<SearchResultBook>>

    fun getAuthorOtherBooks(authorId: Int): Single<List<SearchResultBook>>

    fun getHotWords(): Flowable<List<String>>

    fun insertSearchKeyword(keyword: String)

    /**
     * limit is nullable; the result is a stream rather than one value.
     */
    fun getSearchHistory(limit: Int?): Flowable<List<String>>

    fun clearSearchHistory()

    fun deleteSearchKeyword(keyword: String)

    /** The books recommended under the search box ("search_explore"). */
    fun fetchSuggestion(): Single<app.search2.SearchHotBook>
}
