package com.obvevel.app.ui.booklist

import com.elritix.data.network.model.BookTopicModel

/** The old book lists' page states: a page of lists, loading, idle, or the error's message. */
sealed class BookListState {
    class Success(val items: List<BookTopicModel>) : BookListState()
    object Loading : BookListState()
    object Idle : BookListState()
    class Failure(val error: String) : BookListState()
}
