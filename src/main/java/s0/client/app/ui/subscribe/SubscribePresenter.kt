package s0.client.app.ui.subscribe

import app.model.Book
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/** The auto-purchase settings' state: the books with auto-purchase on, and the loads and saves it holds. */
class SubscribePresenter(@JvmField val repository: BookDataRepository) {
    @JvmField val mBookList: BehaviorSubject<List<Book>> = BehaviorSubject.create()
    @JvmField val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
