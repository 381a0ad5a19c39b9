package app.dispatch2

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.OnSuccessListener
/* waits on InMobi's copy (stays out)
import com.inmobi.media.F1
*/
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
/* waits on the item-click kinds below (DetailTopViewPagerItem is in the build)
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
*/
import com.briveto.app.ui.library.folder.FolderInfo
import com.briveto.app.ui.library.folder.FolderListAdapter
import java.io.IOException
/* waits on media3's copy (stays out)
import mb.ListenerEvent
import s3.FlacStreamMetadata
import s3.SeekTimestampConverter
*/
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.folder.MoveToFolderDialog
import app.login.LoginFragment
/* waits on media3's copy (stays out)
import xa.LoadEventInfo
import xa.MediaLoadData
import ui.support.Util
*/

// Shared callback whose behaviour is chosen by [kind]; [target] holds the captured object.
class SwitchingListener(
    val target: Any?,
    val kind: Int,
) : /* waits on media3's copy (stays out): ListenerEvent<Any?>, */
    Consumer<Any?>,
    BaseQuickAdapter.OnItemClickListener,
    Toolbar.OnMenuItemClickListener,
    Function<Any, Any?>,
    /* waits on media3's copy (stays out): SeekTimestampConverter, */
    OnSuccessListener<Any?> {

    /* waits on media3's copy (its listener and seek-map kinds; no caller in the build)
    /**
     * Only the counters are kept, as kind 0; eventTime is dropped.
     */
    constructor(eventTime: EventTime?, counters: androidx.media3.exoplayer.f_2?) : this(counters, 0)

    /**
     * Only mediaLoadData is kept, as kind 1; the other arguments are ignored.
     */
    constructor(
        eventTime: EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean,
    ) : this(mediaLoadData, 1)

    override fun timeUsToTargetTime(positionUs: Long): Long {
        val seekMap = target as FlacStreamMetadata
        // Converts microseconds to a sample index, clamped to [0, totalSamples - 1]. Multiplying
        // before dividing keeps sub-second precision. E.g. 2,000,000 us at 44,100 Hz gives 88,200;
        // with 50,000 samples it clamps to 49,999.
        return Util.constrainValue(positionUs * seekMap.sampleRate / 1000000L, 0L, seekMap.totalSamples - 1L)
    }
    */

    /**
     * The target must be a one-argument function, or the call fails.
     */
    override fun accept(t: Any?) {
        (target as (Any?) -> Unit).invoke(t)
    }

    override fun apply(t: Any): Any? {
        return (target as (Any) -> Any?).invoke(t)
    }

    /* waits on media3's copy (no caller in the build)
    override fun invoke(listener: Any?) {
        // Kind 0 adds the frame counts. Every other kind expects a MediaLoadData target.
        when (kind) {
            0 -> {
                val counters = target as androidx.media3.exoplayer.f_2
                val metrics = listener as MetricsListener
                metrics.droppedFrames += counters.h
                metrics.playedFrames += counters.f
            }
            else -> {
                val loadData = target as MediaLoadData
                (listener as MetricsListener).ioErrorType = loadData.dataType
            }
        }
    }
    */

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        /* waits on another form of MoveToFolderDialog (kind 4: folderAdapter as a Lazy, onSelectCallback of a name, updateFolderList; the built dialog wires its own list clicks); no caller builds this item listener (DetailTopViewPagerItem sets its own)
        // Kind 4 expects a MoveToFolderDialog target. Any other kind treats the target as a
        // DetailTopViewPagerItem.
        when (kind) {
            4 -> {
                val dialog = target as MoveToFolderDialog
                val allItems = dialog.folderAdapter.value as FolderListAdapter
                val folderInfo = allItems.data[position] as FolderInfo
                dialog.onSelectCallback.invoke(folderInfo.folderName)
                dialog.updateFolderList(false, false)
                // Subscriptions are disposed only after the callback and list refresh have run.
                dialog.disposables.dispose()
            }

            else -> DetailTopViewPagerItem.selectPage(target as DetailTopViewPagerItem, position)
        }
        */
        throw IllegalStateException("SwitchingListener kind $kind waits on its screen")
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val screen = target as LoginFragment
        when (item.itemId) {
            R.id.login_skip -> {
                screen.requireActivity().supportFragmentManager.popBackStack()
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Every item is reported as handled, not just login_skip, and is tracked first.
        return true
    }

    override fun onSuccess(p0: Any?) {
        /* waits on InMobi's copy (no caller in the build)
        val dialog = target as Function1<Any, Any>
        F1.a(dialog, p0)
        */
        throw IllegalStateException("SwitchingListener kind $kind waits on its screen")
    }
}
