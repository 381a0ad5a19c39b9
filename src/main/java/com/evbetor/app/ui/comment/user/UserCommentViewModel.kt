package com.evbetor.app.ui.comment.user

import app.comment.Comment
import app.state.ComponentResource
import app.state.EmptyResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import repository.CommentRepository

/**
 * My comments: the signed-in user's comments page by page (v1/comment.my_comment_list). A page with rows is a success,
 * an empty one ends the list (EmptyResult), a failure is the error's state. The last one is kept for the screen, which
 * asks in onCreateView and subscribes in onViewCreated: an answer may come between.
 */
class UserCommentViewModel(private val repository: CommentRepository) {
    val mList: BehaviorSubject<ComponentResource<List<Comment>>> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    /** Asks for the page that starts at [offset], the count of comments already shown. */
    fun requestComments(offset: Int) {
        disposables.add(repository.getMyComments(offset)
            .subscribeOn(Schedulers.io())
            .subscribe({ mList.onNext(if (it.isEmpty()) ComponentResource(EmptyResult, it) else ComponentResource.success(it)) },
                { mList.onNext(ComponentResource.error(it)) }))
    }
}
