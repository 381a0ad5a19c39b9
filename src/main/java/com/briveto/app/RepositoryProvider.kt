package com.briveto.app

import app.core2.AppGlobals
import com.elritix.data.BookDataRepository
import com.elritix.data.SearchDataRepository
import com.elritix.domain.repository.SearchRepository

/** The repositories the search screens and the reader ask for, over the app's one CoreStore. */
object RepositoryProvider {
    fun provideSearchRepository(): SearchRepository = SearchDataRepository(AppGlobals.store)

    fun provideBookShelfRepository() = AppGlobals.createFavoriteStore()

    // The reader's view model asks for these.
    val store get() = AppGlobals.store
    val locale get() = AppGlobals.locale

    fun userId() = AppGlobals.getCount()

    /** The server clock's offset from the device's, in seconds. */
    fun timeOffset() = AppGlobals.getLastSyncTime()

    fun bookRepository() = BookDataRepository(AppGlobals.store)

    fun commentRepository() = AppGlobals.createCommentStore()

    /** Chapters are sold in batches only to a signed-in reader. */
    fun isDownloadEnabled() = AppGlobals.isReady()
}
