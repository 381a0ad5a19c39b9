package com.briveto.app

import app.core2.AppGlobals
import com.elritix.data.SearchDataRepository
import com.elritix.domain.repository.SearchRepository

/** The repositories the search screens ask for, over the app's one CoreStore. */
object RepositoryProvider {
    fun provideSearchRepository(): SearchRepository = SearchDataRepository(AppGlobals.store)

    fun provideBookShelfRepository() = AppGlobals.createFavoriteStore()
}
