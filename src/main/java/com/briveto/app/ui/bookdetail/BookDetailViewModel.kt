package com.briveto.app.ui.bookdetail

import androidx.fragment.app.u0_2
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
/* waits on ApiService.fetchMessage (exists nowhere) and loadMessages' merged adapters (no caller)
import app.api2.ApiService
import com.elritix.data.network.model.MessageModel
import com.elritix.data.FunctionWrapper
import com.elritix.data.ModelMapper2
*/
import com.elritix.data.ModerationRepository
/* waits on ApiService.fetchMessage (exists nowhere) and loadMessages' merged adapters (no caller)
import reactive.SingleRequest
import rxutil.ComposeTransformer
*/

class BookDetailViewModel(val repo: ModerationRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    // The detail page's comment popup: a block's result (BookDetailCallback 2), a report's result (errorSubject, 4).
    val loadingSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Any>()
    val resultSubject = PublishSubject.create<Any>()

    /**
     * This runs when the ViewModel is cleared. Every subscription made in this class is collected
     * in disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }

/* waits on ApiService.fetchMessage (exists nowhere) and loadMessages' merged adapters (no caller)
    /**
     * The second argument to fetchMessage is always 0 here.
     */
    fun loadMessages(id: Int, type: String) {
        val client = repo.remoteSource.apiClient
        val request: SingleRequest<MessageModel> = (client.b as ApiService).fetchMessage(id, 0, type)
        // Each stage wraps the previous one. The steps therefore run in the order written:
        // mapping, then scheduling, then error mapping, then the last wrapper.
        val mapFunction = FunctionWrapper(ModelMapper2(21), 20)
        val mapped = request.map(mapFunction)
        // Applies the shared thread scheduling to the request
        val scheduler = u0_2.u(mapped, "it")
        val composed = u0_2.e(mapped, ComposeTransformer(scheduler, 16), "compose(...)")
        val errorFunction = RxCallbackAdapter(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2(6),
            6
        )
        val withErrors = composed.map(errorFunction)
        val handled = withErrors.onErrorReturn(com.google.firebase.sessions.m(12))
        // Results are forwarded through DetailSubjectForwarder into this ViewModel's subjects.
        val consumer = RxCallbackAdapter(DetailSubjectForwarder(this, 1), 7)
        val disposable = handled.doOnSuccess(consumer).subscribe()
        // Keeping the subscription in disposables ties the request to this ViewModel's lifetime.
        disposables.add(disposable)
    }
*/
}
