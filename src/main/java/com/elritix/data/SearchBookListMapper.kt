/*
 * Converts search book network models into domain search results: singly, as a whole list for an
 * Rx map, or as a page.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchBookModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.domain.model.Image
import com.elritix.domain.model.SearchResultBook
import app.model.Pagination
import io.reactivex.functions.Function

object SearchBookListMapper : Function<List<SearchBookModel>, List<SearchResultBook>> {
    override fun apply(it: List<SearchBookModel>): List<SearchResultBook> {
        return it.map {
            it.toDomain()
        }
    }
}

/**
 * Fields pass by position, so their order must match SearchResultBook's constructor; a null cover
 * gives a null image, otherwise vert and horz become Image's two arguments.
 */
fun SearchBookModel.toDomain(): SearchResultBook = SearchResultBook(
    id, sectionId, name, authorName, label, tags, intro, bookTag, wordCount, status, className, subclassName,
    cover?.let { Image(it.vert, it.horz) }, bookScore, totalPv, vipBookLabel, sourceTotalPv, length, traceId
)

/** One page of search results; search pages carry no author info. */
fun PaginationModel<SearchBookModel>.toDomain(): Pagination<SearchResultBook> =
    Pagination(data.map { it.toDomain() }, total, next, allTotal, null)
