package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.Pagination
import com.elritix.domain.model.SearchResultBook
import io.reactivex.functions.Function

/**
 * Converts one page of search results from network model to domain Pagination.
 */
object SearchPaginationMapper : Function<PaginationModel<SearchBookModel>, Pagination<SearchResultBook>> {
    override fun apply(it: PaginationModel<SearchBookModel>): Pagination<SearchResultBook> {
        return it.toDomain()
    }
}
