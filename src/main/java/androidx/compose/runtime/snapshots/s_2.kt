package androidx.compose.runtime.snapshots

import app.api2.ApiService
import app.core3.KeyedCache
import com.briveto.app.ui.bookdetail.BookDetailFragment
/* waits on DetailCallbackAdapter, DetailEventForwarder (out: another form of the detail page)
import com.briveto.app.ui.bookdetail.DetailCallbackAdapter
import com.briveto.app.ui.bookdetail.DetailEventForwarder
*/
import com.briveto.app.ui.comment.CommentConsumerAdapter
import com.briveto.app.ui.comment.CommentEventHandler
import com.briveto.app.ui.comment.CommentFragment
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.briveto.app.ui.home.HomeController
import com.elritix.data.BookShelfRepository
import com.elritix.data.WelfareRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ActOperationListModel
/* waits on ActOperationListModelJsonAdapter, network.model.SimpleChapterModel (exist nowhere)
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
*/
import com.elritix.data.search.network.model.SearchHotModel
/* waits on core.AppComponent (exists nowhere)
import core.AppComponent
*/
import group.deny.common.AppUpdateHelper
/* waits on local.LocalDataSource, provider.AppDatabaseProvider (exist nowhere)
import local.LocalDataSource
import provider.AppDatabaseProvider
*/
import app.util6.ResourceWrapper
import app.wrapper.TaggedWrapper
import util.CommonUtils
/* waits on app.view.AdLoaderView (InMobi's view, out) and worker.WorkerResult (exists nowhere)
import app.view.AdLoaderView
import worker.WorkerResult
*/
import app.core.MultiWrapper
import io.reactivex.Completable

/**
 * Dispatches on arity: each branch casts target and sentinel to its own types, so a mismatched
 * pair throws ClassCastException instead of being ignored.
 */
internal class s_2(
    val captures: Int,
    val target: Any?,
    val arity: Int
) : Function1<Any?, Any?> {
    /**
     * Takes the same values with target first; captures and target are swapped into the primary
     * constructor's order.
     */
    constructor(target: Any?, captures: Int, arity: Int) : this(captures, target, arity)

    /**
     * Any arity outside 0..11 falls through to the hot-words branch.
     */
    override fun invoke(sentinel: Any?): Any {
        when (arity) {
            0 -> {
                val other = target as Collection<*>
                val list = sentinel as MutableList<Any?>
                // Inserts at position captures and returns addAll's Boolean; an index above the
                // list size throws IndexOutOfBoundsException.
                return list.addAll(captures, other)
            }
            1 -> {
                val fragment = target as BookDetailFragment
                val bookId = sentinel as Int
                val viewModel = fragment.headerViewModel
                // captures (the comment id) and the sentinel (the report's reason code) go to the comment report.
                val upstream =
                    viewModel.repo.getComplaintChapters(captures, bookId).map<Any>(io.reactivex.functions.Function {
                                    app.state.ComponentResource(app.state.SuccessState, it)
                                }).onErrorReturn { app.state.ComponentResource(app.state.ErrorState.from(it), null) }.doOnSuccess { viewModel.errorSubject.onNext(it) }
                // The subscription handle goes into the view model's disposables rather than being
                // dropped.
                viewModel.disposables.add(upstream.subscribe())
                return Unit
            }
            2 -> {
                val fragment = target as CommentFragment
                val page = sentinel as Int
                val viewModel = fragment.viewModel
                // captures (the comment id) and the sentinel (the report's reason code) go to the comment report.
                val upstream =
                    viewModel.repo.getComplaintChapters(captures, page).map<Any>(io.reactivex.functions.Function {
                                    app.state.ComponentResource(app.state.SuccessState, it)
                                }).onErrorReturn { app.state.ComponentResource(app.state.ErrorState.from(it), null) }.doOnSuccess(CommentConsumerAdapter(CommentEventHandler(viewModel, 3), 1))
                viewModel.disposables.add(upstream.subscribe())
                return Unit
            }
            3 -> {
                val dialog = target as CommentDetailDialog
                val position = sentinel as Int
                // captures (the comment id) is passed first and the sentinel (the report's reason
                // code) second, in the same order as the list-dialog branch.
                dialog.viewModel.likeComment(captures, position)
                return Unit
            }
            4 -> {
                val dialog = target as CommentListDialogFragment
                val page = sentinel as Int
                dialog.viewModel.likeComment(captures, page)
                return Unit
            }
            /* waits on HomeController.clickPageIndex (exists nowhere; kind 5, no caller)
            5 -> {
                // The sentinel may be null here, unlike the other Int branches.
                return HomeController.clickPageIndex(target as HomeController, captures, sentinel as Int?)
            }
            */
            6 -> {
                val repo = target as WelfareRepository
                val operation = sentinel as ActOperationListModel
                val store = repo.coreStore
                val prefs = store.preferences
                val timestamp = System.currentTimeMillis()
                val balance = store.getBalance()
                val language = prefs.language()
                val adapter = prefs.moshi.adapter(ActOperationListModel::class.java)
                val json = adapter.toJson(operation)
                // With language "en", balance 42 and captures 3 this gives
                // "en:42-3:act_operation_time".
                val timeKey = language + ":" + balance +
                    "-" + captures + ":act_operation_time"
                prefs.putLong(
                    timeKey,
                    timestamp
                )
                // Uses the same prefix as the time key, so the JSON and its timestamp stay paired
                // per language, balance and captures.
                val jsonKey = language + ":" + balance +
                    "-" + captures + ":act_operation"
                prefs.putString(jsonKey, json)
                // Runs after both writes, so a listener for "act_operation:3" can read both the
                // JSON and its time.
                KeyedCache.notifyKey("act_operation:" + captures)
                return Unit
            }
            /* waits on network.model.SimpleChapterModel (exists nowhere; kind 7, no caller)
            7 -> {
                val chapters = target as List<SimpleChapterModel>
                val error = sentinel as Throwable
                // A non-empty chapter list wins and the error is dropped; only an empty list
                // passes the error on.
                return if (chapters.isNotEmpty()) {
                    io.reactivex.Single.just(
                        chapters.map { com.facebook.appevents.l_2.T(it, captures) }
                    )
                } else {
                    io.reactivex.Single.error(error)
                }
            }
            */
            /* waits on provider.AppDatabaseProvider and the DAOs' comment counts (exist nowhere; kind 8, no caller)
            8 -> {
                val repo = target as BookShelfRepository
                val store = repo.coreStore
                // Does the update only when getBalance() is positive; otherwise it returns the
                // completable constant without touching the database or API.
                return if (store.getBalance() > 0) {
                    val api = store.apiService
                    val folders = store.dataStore
                    // getBalance() is read again for each query rather than reused.
                    val userId = store.getBalance()
                    val commentCount = ((folders.source as AppDatabaseProvider)
                        .delegate as AppDatabase)
                        .getCommentDao()
                        .commentCount(userId)
                    val source = folders.source as AppDatabaseProvider
                    val userId2 = store.getBalance()
                    val replyCount = (source.delegate as AppDatabase).getCommentDao().replyCount(userId2)
                    val folderName =
                        folders.findFolderName(store.getBalance())
                    val call = (api.b as ApiService).updateFolder(
                        captures,
                        1,
                        0,
                        commentCount + 1.0f,
                        replyCount + 1.0f,
                        folderName
                    )
                    Completable.fromSingle(call)
                } else {
                    io.reactivex.internal.operators.completable.b_2.a
                }
            }
            */
            /* waits on provider.AppDatabaseProvider, LocalDataSource, WorkerResult (exist nowhere; kind 9, no caller)
            9 -> {
                val database = target as AppDatabaseProvider
                val status = sentinel as WorkerResult
                ((database.delegate as androidx.work.impl.model.c_2).c as LocalDataSource)
                    .updateShowTime(captures, 0)
                return Unit
            }
            */
            /* waits on kotlinx.io's copy (kind 11, no caller)
            11 -> {
                val source = target as kotlinx.io.l_2
                val maskBuffer = sentinel as ByteArray
                val command = kotlinx.io.a_2()
                // Packs captures big-endian into the first four bytes, e.g. 0x01020304 becomes [1,
                // 2, 3, 4]; maskBuffer needs at least four bytes.
                maskBuffer[0] = (captures shr 24).toByte()
                maskBuffer[1] = (captures shr 16).toByte()
                maskBuffer[2] = (captures shr 8).toByte()
                maskBuffer[3] = captures.toByte()
                // XOR every source byte with the 4-byte big-endian mask
                for (index in 0 until androidx.credentials.u_2.s(source).toInt()) {
                    command.n((source.readByte().toInt() xor (maskBuffer[index % 4].toInt())).toByte())
                }
                return command
            }
            */
            /* waits on app.view.AdLoaderView (InMobi's view, out; the hot words' kind 12, whose one caller, SwitchFactory kind 5, stays out)
            else -> {
                val resource = target as MultiWrapper
                val words = sentinel as SearchHotModel
                val holder = resource.delegate as ResourceWrapper
                val target = holder.source as TaggedWrapper
                // With captures 2 and language "en" the stored keys are "en:hot_words_2" and
                // "en:hot_words_2:time".
                val key = "hot_words_" + captures
                val values = words.words.toList()
                val language = android.support.v4.media.session.b_2.P().g("system:lang", "") ?: ""
                val json = CommonUtils.toJsonList(
                    (target.target as AdLoaderView).lazyDelegate.value as com.squareup.moshi.Moshi,
                    String::class.java,
                    values
                )
                val dataKey = language + ":" + key
                android.support.v4.media.session.b_2.P().k(dataKey, json)
                val timeKey = language + ":" + key + ":time"
                val now = System.currentTimeMillis()
                android.support.v4.media.session.b_2.P().j(now, timeKey)
                // The notification key carries no captures suffix, so one signal covers every
                // hot-words key.
                KeyedCache.notifyKey("hot_words")
                return Unit
            }
            */
            else -> throw IllegalArgumentException("No such kind") // until a waiting kind is in
        }
    }
}
