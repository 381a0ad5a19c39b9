/*
 * Creates LibraryViewModel for a ViewModelProvider, passing in four stores made by AppGlobals and
 * the folder tag given to this factory.
 */
package com.briveto.app.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals

class LibraryViewModelFactory(val folderTag: Long) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for LibraryViewModel or any of its supertypes. Any other requested
        // class reaches the exception.
        if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
            return LibraryViewModel(
                AppGlobals.createHistoryStore(),
                AppGlobals.createFavoriteStore(),
                AppGlobals.createSyncStore(),
                AppGlobals.createShelfStore(),
                folderTag
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
