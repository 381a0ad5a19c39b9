/*
 * Converts one already-fetched page of search results into domain books, mapping each list entry
 * in order with toSearchBook.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import domain.SearchBook
import mapper.toSearchBook

internal class GenreListAction(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.list.map { it.toSearchBook() }
    }
}
