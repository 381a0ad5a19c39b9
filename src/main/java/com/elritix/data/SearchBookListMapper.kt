package com.elritix.data

import com.elritix.data.network.model.SearchBookModel
import com.elritix.domain.model.SearchResultBook
import io.reactivex.functions.Function

/**
 * Converts each search book model to its domain form, keeping list order.
 */
object SearchBookListMapper : Function<List<SearchBookModel>, List<SearchResultBook>> {
    override fun apply(it: List<SearchBookModel>): List<SearchResultBook> {
        return it.map {
            it.toDomain()
        }
    }
}
