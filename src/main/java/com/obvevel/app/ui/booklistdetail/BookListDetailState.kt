package com.obvevel.app.ui.booklistdetail

import com.elritix.data.network.model.BookTopicListModel

/** The old book list detail's page states: the list with its books, refreshed empty, a failure, loading. */
sealed class BookListDetailState {
    class Success(val detail: BookTopicListModel) : BookListDetailState()
    object Refresh : BookListDetailState()
    class LoadMoreFail(val error: String) : BookListDetailState()
    object Loading : BookListDetailState()
}
