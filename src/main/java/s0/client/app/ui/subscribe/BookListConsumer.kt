package s0.client.app.ui.subscribe

import app.model.Book
import io.reactivex.functions.Consumer

/** A loaded list of auto-purchased books, handed to the presenter's list. */
class BookListConsumer<T : List<Book>>(private val presenter: SubscribePresenter) : Consumer<T> {
    override fun accept(books: T) {
        presenter.mBookList.onNext(books)
    }
}
