package core.domain.api.repository

import com.elritix.data.CoreStore
import com.elritix.data.transform.ExceptionTransform
import com.obvevel.app.ui.booklistdetail.BookListDetailState
import io.reactivex.Observable

/** The old book list detail's source: one book list with its books (v1/topic.get_book_list), as the screen's states. */
class BookListRepository(private val store: CoreStore) {
    /** The list comes whole; page is the screen's trigger (0 a load or refresh, 1 a retry), not a page of it. */
    fun getBookListDetail(bookListId: Int, page: Int): Observable<BookListDetailState> =
        store.getRemote().getTopicBookList(bookListId).compose(ExceptionTransform.singleTransformer())
            .map<BookListDetailState> { BookListDetailState.Success(it) }
            .onErrorReturn { BookListDetailState.LoadMoreFail(it.message.toString()) }
            .toObservable()
}
