/*
 * Routes the results of BookDetailViewModel2's Rx streams into that view model's subjects, with
 * the branch picked by caseIndex. Most cases cast the value to one expected type and push it into
 * one subject; some instead push an ErrorState built from a Throwable. The view model wraps
 * instances in CallbackAdapter and passes them to doOnNext, doOnSuccess, doOnError and
 * flatMapSingle. Case 7 starts a like request whose outcome LikeToggleCallback handles. The last
 * branch returns a new Single whose result comes back through case 13.
 */
package com.briveto.app.ui.bookdetail

import androidx.fragment.app.u0_2
import booksetapi.BookSetApi
import app.bookset.BookSetEndRecommendList
import app.comment.Comment
import mapping.MapperFunction
import app.model.Book
import app.model.FreeChapterDownload
import app.model.NewBook
import app.model.RewardTopThree
import app.model.ShareInfo
import app.model.User
import recommend.RecommendMapper
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState

class BookDetailCallback3(
    val viewModel: BookDetailViewModel2,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Every branch casts o first, so a value of a type other than the one the case expects
        // ends the call with ClassCastException. Any index above 16 takes the last branch.
        return when (caseIndex) {
            0 -> {
                val g = o as User
                this.viewModel.bookInfoSubject.onNext(g)
                Unit
            }
            1 -> {
                val a = o as List<*>
                this.viewModel.commentsSubject.onNext(a)
                Unit
            }
            2 -> {
                val a = o as List<*>
                this.viewModel.bookResultSubject.onNext(ComponentResource(SuccessState, a))
                Unit
            }
            // Cases 3, 6 and 15 share this shape: the Throwable becomes an ErrorState with a null
            // payload, so subscribers get the same ComponentResource wrapper as on success.
            3 -> {
                val t = o as Throwable
                val subject = this.viewModel.bookResultSubject
                val code = u0_2.b(t, t)
                val desc = u0_2.p("desc", t)
                subject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            // Emits true when the list holds at least one row and false when it is empty: [row]
            // gives true, [] gives false.
            4 -> {
                val a = o as List<*>
                val b = a.isNotEmpty()
                this.viewModel.hasCommentsSubject.onNext(b)
                Unit
            }
            5 -> {
                val l = o as ShareInfo
                this.viewModel.rewardSubject.onNext(ComponentResource(SuccessState, l))
                Unit
            }
            6 -> {
                val t = o as Throwable
                val subject = this.viewModel.rewardSubject
                val code = u0_2.b(t, t)
                val desc = u0_2.p("desc", t)
                subject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            // The Pair's second item is the Comment, and the like call asks for the opposite of
            // its current isVoted, so a voted comment is sent false. Success and failure go to
            // LikeToggleCallback kinds 0 and 1 with the same Comment and Pair. The subscription
            // joins the view model's disposables, so loadBookById's clear or onCleared stops it.
            7 -> {
                val it = o as Pair<*, *>
                val item = it.second as Comment
                val viewModel = this.viewModel
                val request = viewModel.commentRepository.like(item.commentId, !item.isVoted)
                val onSuccess = CallbackAdapter(LikeToggleCallback(item, viewModel, it, 0), 14)
                val withSuccess = request.doOnSuccess(onSuccess)
                val onError = CallbackAdapter(LikeToggleCallback(item, viewModel, it, 1), 15)
                val disposable = withSuccess.doOnError(onError).subscribe()
                viewModel.disposables.add(disposable)
                Unit
            }
            8 -> {
                val l = o as RewardTopThree
                this.viewModel.rankSubject.onNext(l)
                Unit
            }
            9 -> {
                val l = o as NewBook
                this.viewModel.chapterSubject.onNext(l)
                Unit
            }
            10 -> {
                val l = o as FreeChapterDownload
                this.viewModel.rewardTopSubject.onNext(l)
                Unit
            }
            11 -> {
                o as User
                Unit
            }
            // Only a code of -3 pushes false to notFoundSubject; any other error is dropped.
            12 -> {
                val ex = o as Throwable
                if (u0_2.b(ex, ex) == -3) {
                    viewModel.notFoundSubject.onNext(false)
                }
                Unit
            }
            13 -> {
                val l = o as BookSetEndRecommendList
                this.viewModel.relatedSubject.onNext(l)
                Unit
            }
            14 -> {
                val l = o as ComponentResource<*>
                this.viewModel.sectionSubject.onNext(l)
                Unit
            }
            15 -> {
                val t = o as Throwable
                val subject = this.viewModel.bookStateSubject
                val code = u0_2.b(t, t)
                val desc = u0_2.p("desc", t)
                subject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            // The success state reaches bookStateSubject before the Book itself reaches
            // bookSubject.
            16 -> {
                val it = o as Book
                val viewModel = this.viewModel
                viewModel.bookStateSubject.onNext(ComponentResource(SuccessState, it))
                viewModel.bookSubject.onNext(it)
                Unit
            }
            else -> {
                // Records the book's authorId, which isAuthor compares with AppGlobals.getCount(),
                // then builds the end-recommendation request for bookId with 8 as its second
                // argument.
                val it = o as Book
                val viewModel = this.viewModel
                viewModel.authorId = it.authorId
                val bookSetRepository = viewModel.bookSetRepository
                val bookId = viewModel.bookId
                val request = viewModel.bookRepository.store.apiService.client.create(BookSetApi::class.java)
                        .getEndRecommendList(bookId, 8)
                val mapper = MapperFunction(RecommendMapper(0))
                val mapped = request.map(mapper)
                // Nothing here subscribes, so the request runs only once the caller subscribes;
                // its mapped list then reaches relatedSubject through case 13.
                val onSuccess = CallbackAdapter(BookDetailCallback3(viewModel, 13), 17)
                // Returned as the inner Single of the book flat-map in loadBookById
                mapped.doOnSuccess(onSuccess)
            }
        }
    }
}
