/*
 * Fetches comment pages from the repository and pushes each outcome into mCommentList as a
 * Resource, which the fragment observes. requestCommentList picks the repository call by mType,
 * wraps a list as a success and any error as an ERROR Resource with a fixed message, so failures
 * arrive as values and never end the subject. likeComment sends its request without reading the
 * result.
 */
package com.evbetor.app.ui.comment

import com.evbetor.app.base.BaseRecordViewModel
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.reader.data.model.Comment
import com.reader.data.repository.CommentRepository
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class CommentListViewModel(
	val mType: Int,
	val bookId: Int,
	val repository: CommentRepository
) : BaseRecordViewModel() {

	/**
	 * A BehaviorSubject replays its latest Resource to each new subscriber.
	 */
	val mCommentList: BehaviorSubject<Resource<List<Comment>>> = BehaviorSubject.create<Resource<List<Comment>>>()

	object SuccessMapper: Function<List<Comment>, Resource<List<Comment>>> {
		override fun apply(it: List<Comment>): Resource<List<Comment>> {
			return Resource(it)
		}
	}

	object ErrorMapper: Function<Throwable, Resource<List<Comment>>> {
		override fun apply(it: Throwable): Resource<List<Comment>> {
			// The throwable is dropped; every failure yields the same message.
			return Resource(ResourceState.ERROR, "获取评论列表失败")
		}
	}

	fun requestCommentList(pageIndex: Int) {
		val disposable: Disposable = when (mType) {
			0 -> repository.getBookComments(bookId, pageIndex)
			else -> repository.getComments(bookId, pageIndex, null)
		}
			.map(SuccessMapper)
			.onErrorReturn(ErrorMapper)
			.subscribe(Consumer<Resource<List<Comment>>> {
				mCommentList.onNext(it)
			}, Throwable::printStackTrace)

		addDisposable(disposable)
	}

	fun likeComment(id: String) {
		// The result is not read; only the subscription is kept so it can be cleared with the
		// others.
		val observable = repository.likeComment(id.toInt(), true).subscribe()
		addDisposable(observable)
	}
}
