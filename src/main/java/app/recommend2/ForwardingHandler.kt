/*
 * Implements several callback interfaces on one object and forwards each call to the held target.
 * The integer mode decides which type the target is cast to and how the result is cast. The class
 * serves as consumer, function, predicate, list-click, refresh and event listener, so an instance
 * is only meaningful for the interfaces its mode matches. A target of the wrong type fails with
 * ClassCastException when called. commitContent stands apart: it turns committed keyboard content
 * into a receive-content payload for the edit text held as target.
 */
package app.recommend2

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.snapshots.n
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actiondialog.ActionDialogCallback
import app.core3.ValueHolder
import app.dispatch2.DispatchParam
import app.dispatch2.DispatchState
import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate
import app.inputcontent.InputContentSource
import app.listeners.ListenerEvent
import app.model.Message2
import app.reactive.ReactiveSource
import app.reactive.SingleSource
import app.recommend.LambdaDispatcher
import app.state.ComponentResource
import app.wrapper.TaggedWrapper
import reader.prefs.ReadingPrefers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.PlaybackException
import com.briveto.app.ui.vip.epoxy_models.VipTopViewPagerItem
import kotlinx.coroutines.y0_2
import kotlinx.serialization.json.internal.p_2
import tagbook.ui.TagBookAction
import tagbook.ui.TagBookConsumer
import tagbook.ui.TagBookListFragment
import ui.ResultObserver

// Shared callback; [mode] selects which wrapped target is used and how.
class ForwardingHandler(val target: Any?, val mode: Int) : Function, ObjectConsumer, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ObjectPredicate, ListenerEvent {

    /**
     * Returns true only when the view consumes all of the content: performReceiveContent returns
     * the part it did not handle, and null means nothing was left.
     */
    fun commitContent(inputContentInfo: p_2, flags: Int, opts: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and above with flag bit 1 set, read permission on the content is requested
        // first. If that throws, the commit is rejected with false before anything reaches the
        // view.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.a as InputContentSource).requestPermission()
            } catch (_: Exception) {
                return false
            }
            val parcelable = (inputContentInfo.a as InputContentSource).getInfo() as Parcelable
            // The caller's bundle is copied rather than changed, so adding the content info key
            // leaves opts untouched; with no bundle a new empty one is made.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = inputContentInfo.a as InputContentSource
        val data = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
        val builder: androidx.core.view.c_2
        // From API 31 TaggedWrapper builds the payload; below it d_2 has its fields set directly,
        // with the same clip and the same value 2 in both branches.
        if (sdkInt >= 31) {
            builder = TaggedWrapper(data, 2)
        } else {
            val compatBuilder = androidx.core.view.d_2()
            builder = compatBuilder
            compatBuilder.b = data
            compatBuilder.c = 2
        }
        builder.c(info.getLinkUri())
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(editText, builder.build()) == null
    }

    /**
     * Modes group by target type. Modes 1 and 21 go to LambdaDispatcher, 4, 5 and 6 to
     * TagBookConsumer, and 9, 11 and 13 to TagBookAction. Mode 14 goes to n, 22 and 23 go to
     * ResultObserver, and 24 and every unlisted mode go to ActionDialogCallback.
     */
    override fun accept(o: Any?) {
        when (mode) {
            1 -> {
                (target as LambdaDispatcher).invoke(o)
            }

            4 -> {
                (target as TagBookConsumer).invoke(o)
            }

            5 -> {
                (target as TagBookConsumer).invoke(o)
            }

            6 -> {
                (target as TagBookConsumer).invoke(o)
            }

            9 -> {
                (target as TagBookAction).invoke(o)
            }

            11 -> {
                (target as TagBookAction).invoke(o)
            }

            13 -> {
                (target as TagBookAction).invoke(o)
            }

            14 -> {
                (target as n).invoke(o)
            }

            21 -> {
                (target as LambdaDispatcher).invoke(o)
            }

            22 -> {
                (target as ResultObserver<*>).invoke(o)
            }

            23 -> {
                (target as ResultObserver<*>).invoke(o)
            }

            24 -> {
                (target as ActionDialogCallback).invoke(o)
            }

            else -> {
                (target as ActionDialogCallback).invoke(o)
            }
        }
    }

    /**
     * Every mode except 17 passes o to the y0_2 target, and the cast on the result checks its
     * type. For example, mode 15 returning anything but a ReactiveSource throws
     * ClassCastException, while mode 20 returns the result unchecked. Unlisted modes expect
     * ReadingPrefers.
     */
    override fun apply(o: Any): Any? {
        when (mode) {
            0 -> {
                return (target as y0_2).invoke(o) as ComponentResource
            }

            8 -> {
                return (target as y0_2).invoke(o) as ComponentResource
            }

            10 -> {
                return (target as y0_2).invoke(o) as ComponentResource
            }

            12 -> {
                return (target as y0_2).invoke(o) as ComponentResource
            }

            15 -> {
                return (target as y0_2).invoke(o) as ReactiveSource
            }

            16 -> {
                return (target as y0_2).invoke(o) as SingleSource<*>
            }

            // Mode 17 ignores o: the target is called with no argument and its result is boxed in
            // a ValueHolder.
            17 -> {
                return ValueHolder((target as Function0<*>).invoke())
            }

            20 -> {
                return (target as y0_2).invoke(o)
            }

            26 -> {
                return (target as y0_2).invoke(o) as Message2
            }

            27 -> {
                return (target as y0_2).invoke(o) as Message2
            }

            else -> {
                return (target as y0_2).invoke(o) as ReadingPrefers
            }
        }
    }

    /**
     * Mode 18 is the only case with a d_2 target; every other mode uses y0_2, and a result that is
     * not a Boolean throws on the cast.
     */
    override fun test(o: Any): Boolean {
        when (mode) {
            18 -> {
                return (target as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2).invoke(o) as Boolean
            }

            else -> {
                return (target as y0_2).invoke(o) as Boolean
            }
        }
    }

    /**
     * Only the clicked position is used; adapter and view are ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        VipTopViewPagerItem.selectIndex(target as VipTopViewPagerItem, position)
    }

    override fun onRefresh() {
        val fragment = target as TagBookListFragment
        // The has-more flag is set back to true before page 0 is requested, so load-more works
        // again even if an earlier load had reached the end.
        fragment.loadMoreListener.setHasMoreData(true)
        val viewModel = fragment.getViewModel()
        viewModel.pageIndex = 0
        viewModel.fetchData()
    }

    /**
     * Writes the target, which may be null, into the state as its playback exception; instances
     * from the secondary constructor use this path.
     */
    override fun invoke(o: Any?) {
        (o as DispatchState).playbackException = target as PlaybackException?
    }

    /**
     * Builds an event listener with the exception as target under mode 29, which invoke then hands
     * to the DispatchState.
     */
    constructor(dispatchParam: DispatchParam?, exception: PlaybackException?) : this(exception, 29)
}
