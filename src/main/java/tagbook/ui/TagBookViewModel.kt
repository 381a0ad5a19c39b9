package tagbook.ui

import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.search2.SearchBook
import app.state.ComponentResource
import app.state.LoadingState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class TagBookViewModel(val repository: MultiWrapper,val tag: String,
                       val sourceId: String?,
                       ) : ViewModel() {

  var pageIndex = 0
  var prevCursor: Pair<*,*>? = null
  var nextCursor:Pair<*,*>? =  null
  val disposables = CompositeDisposable()

  /**
   * These must stay declared above the init block, because Kotlin runs initializers in order and
   * init already emits on them.
   */
  val loadingState = PublishSubject.create<Any>()
  val refreshState = PublishSubject.create<Any>()
  val errorState = PublishSubject.create<Any>()
  /** A later page of books (the load-more listener's, through [addMoreBooks]). */
  val moreState = PublishSubject.create<List<SearchBook>>()



  /**
   * Two requests start at creation: new books through fetchData, and hot books once, whose result
   * goes to refreshState. As CommentsViewModel's first page does, each result waits 400 ms for the
   * fragment that built this model to subscribe.
   */
  init {
    fetchData()
    // Errors are passed on as items and routed to errorState.
    val hot = repository.getHotBooks(
      pageIndex,tag,  null,sourceId
    ).map<Any> {
      it.data
    }.onErrorReturn {
      it
    }.delay(400L, java.util.concurrent.TimeUnit.MILLISECONDS).doOnSuccess {
      if (it is Throwable) {
        errorState.onNext(it)
      } else {
        refreshState.onNext(it)
      }
    }.subscribe()

    disposables.add(hot)
  }

  override fun onCleared() {
    disposables.dispose()

  }
  fun fetchData(){
    if (pageIndex == 0){
      loadingState.onNext(ComponentResource(LoadingState, null))
    }
    // Only the first element of each cursor pair is sent. A non-Int there throws
    // ClassCastException right here, before onErrorReturn can route it.
    val disposable = repository.getNewBooks(pageIndex, null, sourceId, tag, prevCursor?.first as Int?, nextCursor?.first as Int?).map<Any> {
      it.first.data.also { books -> pageIndex = books.size }
    }.onErrorReturn {
      it
    }.delay(400L, java.util.concurrent.TimeUnit.MILLISECONDS).doOnSuccess {
      if (it is Throwable) {
        errorState.onNext(it)
      } else {
        loadingState.onNext(it)
      }
    }.subscribe()

    disposables.add(disposable)
  }

  /** The next page's books: the page after them starts past them. */
  fun addMoreBooks(books: List<SearchBook>) {
    pageIndex += books.size
    moreState.onNext(books)
  }
}
