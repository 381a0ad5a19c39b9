package com.briveto.app.ui.bookdetail

import adapters.FunctionAdapter
import androidx.lifecycle.ViewModel
import com.elritix.data.comment.network.model.CommentPostModel
import mappers.ResultMapper
import comment.api.CommentApi
import remote.CommentRemoteSource
import repository.CommentRepository
import app.util.ComposeUtils
import scopes.ScopeConsumer

/**
 * Every subscription is collected in disposables, which onCleared handles, so posts still pending
 * are tied to this view model's lifetime.
 */
class CommentPostViewModel(val commentRepo: CommentRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val commentSubject = ComposeUtils.createSubject("create(...)")

    override fun onCleared() {
        disposables.dispose()
    }

    fun postComment(
        type: Int, bookId: Int,
        replyId: Int?, text: String, rewardImportance: Int?,
        selected: Int?, voucherCount: Int?, responded: Int?,
    ) {
        // This cast assumes the repository's remote wraps a CommentRemoteSource. Any other remote
        // throws ClassCastException.
        val remoteSource = (commentRepo.remote as io.ktor.client.plugins.api.c_2).b as CommentRemoteSource
        // CommentPostModel takes bookId and text before type, which is a different order from
        // postComment's parameters. Nullable extras pass through unchanged.
        val request = remoteSource.apiFactory.create(CommentApi::class.java)
            .postComment(
                CommentPostModel(
                    bookId,
                    text,
                    type,
                    replyId,
                    rewardImportance,
                    selected,
                    voucherCount,
                    responded,
                )
            )
        val scope = androidx.fragment.app.u0_2.v(request, request, "it")
        val scoped = request.onErrorResumeNext(ScopeConsumer(scope, 16))
        val mapped = scoped.map(FunctionAdapter(ResultMapper(6), 9))
        // Two CommentPostCallback instances, 0 and 1, are attached here.
        val withSuccess = mapped.doOnSuccess(CommentConsumer(CommentPostCallback(this, 0), 2))
        val disposable = withSuccess.doOnError(CommentConsumer(CommentPostCallback(this, 1), 3)).subscribe()
        disposables.add(disposable)
    }
}
