package com.briveto.app.ui.comment

import com.briveto.app.ui.bookdetail.index.BookDetailIndexConsumer
import app.comment.Comment
import app.model.Book
import app.model.Pagination
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.SuccessState

/**
 * The mode selects how the item is interpreted. Most modes forward a ComponentResource to one of
 * the view model's subjects.
 */
class CommentEventHandler(@JvmField val viewModel: CommentViewModel, @JvmField val mode: Int) : (Any?) -> Any {

    override fun invoke(item: Any?): Any {
        when (mode) {
            0 -> {
                val paging = item as Pagination<*>
                val resource: ComponentResource<*>
                // A total of zero always maps to EmptyState, whatever data holds.
                if (paging.total == 0) {
                    resource = ComponentResource(EmptyState, null)
                } else {
                    // Example: next -1, page 2 and empty data give EmptyResult. With page 0 the
                    // same input stays SuccessState.
                    val next = paging.next
                    // A negative next page with nothing loaded means the list has no more items.
                    resource = if (next != null && next < 0 && viewModel.page != 0 && paging.data.isEmpty())
                        ComponentResource(EmptyResult, null) else ComponentResource(SuccessState, paging)
                }
                return resource
            }
            1 -> {
                val resource = item as ComponentResource<*>
                viewModel.scrollSubject.onNext(resource)
                return Unit
            }
            2 -> {
                val resource = item as ComponentResource<*>
                viewModel.loadMoreSubject.onNext(resource)
                return Unit
            }
            3 -> {
                val resource = item as ComponentResource<*>
                viewModel.toastSubject.onNext(resource)
                return Unit
            }
            4 -> {
                val resource = item as ComponentResource<*>
                val viewModel = viewModel
                viewModel.resultSubject.onNext(resource)
                val paging = resource.data as Pagination<*>?
                viewModel.page = paging?.next ?: 0
                return Unit
            }
            5 -> {
                val pair = item as Pair<*, *>
                val second = pair.second as Comment
                val viewModel = viewModel
                // Requests the opposite of the current vote, so a voted comment is unliked.
                val likeRequest = viewModel.commentRepo.like(second.commentId, !second.isVoted)
                // Both callbacks get the same pair so either outcome can refresh the same row.
                val onSuccess = LikeToggleCallback(second, viewModel, pair, 1)
                val successConsumer = BookDetailIndexConsumer(onSuccess, 23)
                val withSuccess = likeRequest.doOnSuccess(successConsumer)
                val onError = LikeToggleCallback(second, viewModel, pair, 0)
                val errorConsumer = BookDetailIndexConsumer(onError, 24)
                val disposable = withSuccess.doOnError(errorConsumer).subscribe()
                viewModel.disposables.add(disposable)
                return Unit
            }
            else -> {
                // Any mode other than 0–5 expects a Book; any other type throws
                // ClassCastException.
                val book = item as Book
                viewModel.commandSubject.onNext(book)
                return Unit
            }
        }
    }
}
