package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import app.model.Pagination
import com.elritix.domain.model.SearchResultBook
import io.reactivex.functions.Function

/**
 * Converts one page of search results from network model to domain Pagination.
 */
object SearchPaginationModelMapper : Function<PaginationModel, Pagination<SearchResultBook>> {
    override fun apply(it: PaginationModel): Pagination<SearchResultBook> {
        return it.toDomain()
    }
}
