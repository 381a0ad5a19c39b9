package com.briveto.app.ui.bookdetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
/* waits on the tort dialog (the report menu item)
import api.BookApi
*/
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.DelegatingFunction
import com.elritix.data.ModelMapper2
import com.elritix.data.network.model.TortBookInfoModel
import comments.TripleMapper
import app.state.ComponentResource
import app.state.LoadingState2

/**
 * Rx callbacks and toolbar menu handling of the book detail screen, dispatched by [kind].
 */
class BookDetailCallback2(
    val target: Any,
    val kind: Int,
) : Toolbar.OnMenuItemClickListener, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any> {
    /**
     * Only valid when target is a BookDetailFragment, otherwise the cast throws.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as BookDetailFragment
        val menuItem = item.itemId
        if (menuItem != R.id.book_detail_report) {
            if (menuItem == R.id.book_detail_share) {
                val viewModel = fragment.getDetailViewModel()
                // Share state goes to loading before the request starts.
                viewModel.shareState.onNext(ComponentResource(LoadingState2, null))
                val shareSingle = viewModel.repository.getShareInfo(1, viewModel.bookId)
                // Each request is wrapped twice, with BookDetailCallback3 kinds 5 and 6 using
                // flags 1 and 0.
                val withSubscribe = shareSingle.doOnSuccess(BookDetailCallback2(BookDetailCallback3(viewModel, 5), 7))
                val disposable = withSubscribe.doOnError(BookDetailCallback2(BookDetailCallback3(viewModel, 6), 8)).subscribe()
                // The subscription is kept in the view model's disposables.
                viewModel.disposables.add(disposable)
            }
        } else {
            val viewModel = fragment.getDetailViewModel()
            val dataSource = viewModel.repository
            val bookId = viewModel.bookId
            val tortSingle: io.reactivex.Single<List<TortBookInfoModel>> = dataSource.store.getRemote().getTortBookInfo(bookId)
            val mapped = tortSingle.map(DelegatingFunction(ModelMapper2(3), 25))
            val withSubscribe = mapped.doOnSuccess(BookDetailCallback2(BookDetailCallback3(viewModel, 2), 3))
            val disposable = withSubscribe.doOnError(BookDetailCallback2(BookDetailCallback3(viewModel, 3), 4)).subscribe()
            viewModel.disposables.add(disposable)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Every item counts as handled and is tracked, including ids other than report and share.
        return true
    }

    /**
     * The kind decides the target type, and a kind that does not match its target throws
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> (target as BookDetailCallback).invoke(value)
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 16, 17, 19, 20, 21 -> (target as BookDetailCallback3).invoke(value!!)
            14, 15 -> (target as LikeToggleCallback).invoke(value!!)
            /* waits on CommentDialogCallback
            // Any kind not listed is handled as CommentDialogCallback.
            23, 24, 27 -> (target as CommentDialogCallback).invoke(value)
            else -> (target as CommentDialogCallback).invoke(value)
            */
            else -> throw IllegalStateException("kind $kind waits on CommentDialogCallback")
        }
    }

    override fun test(value: Any): Boolean = when (kind) {
        // The result must be a Boolean, otherwise the cast throws.
        /* waits on CommentDialogCallback and vast.d_2 (a renamed class nothing in the tree declares)
        26 -> (target as CommentDialogCallback).invoke(value) as Boolean
        else -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2).invoke(value) as Boolean
        */
        else -> throw IllegalStateException("kind $kind waits on CommentDialogCallback and vast.d_2")
    }

    override fun apply(value: Any): Any = when (kind) {
        18 -> (target as TripleMapper).invoke(value) as ComponentResource<*>
        /* waits on np.a0_2 and CommentDialogCallback
        22 -> (target as BookDetailCallback3).invoke(value) as np.a0_2<*>
        else -> (target as CommentDialogCallback).invoke(value) as String
        */
        else -> throw IllegalStateException("kind $kind waits on np.a0_2 and CommentDialogCallback")
    }
}
