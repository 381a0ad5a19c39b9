package app.email

import android.view.View
/* waits on the discount page, the track selector, the ML model and the event store: import androidx.compose.runtime.internal.m */
/* waits on the discount page, the track selector, the ML model and the event store: import androidx.media3.common.n0_2 */
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.recommend.DispatchFunction
/* waits on the discount page, the track selector, the ML model and the event store: import fensatix.FensaTix */
/* waits on the discount page, the track selector, the ML model and the event store: import app.discount.ui.DiscountFragment */
/* waits on the discount page, the track selector, the ML model and the event store: import app.discount.ui.DiscountPageConsumer */
/* waits on the discount page, the track selector, the ML model and the event store: import app.discount.ui.DiscountStateHandler */
import app.discount.ui.DiscountViewModel
/* waits on the discount page, the track selector, the ML model and the event store: import app.discount.ui.LoadMoreScrollListener */
import app.functional.Function
import app.functional.ObjectConsumer
/* waits on the discount page, the track selector, the ML model and the event store: import app.list.ListItem */
/* waits on the discount page, the track selector, the ML model and the event store: import app.loader.FileDownloadTask */
/* waits on the discount page, the track selector, the ML model and the event store: import app.loader.FileLoadListener */
import app.mapper.BannerPositionListener
/* waits on the discount page, the track selector, the ML model and the event store: import app.metrics.ClientMetrics */
/* waits on the discount page, the track selector, the ML model and the event store: import app.ml.Model */
/* waits on the discount page, the track selector, the ML model and the event store: import app.ml.ModelFiles */
/* waits on the discount page, the track selector, the ML model and the event store: import app.ml.ModelSpec */
/* waits on the discount page, the track selector, the ML model and the event store: import app.ml.Tensor */
import app.model.TopTag
import app.order.VipPaymentHandler
/* waits on the discount page, the track selector, the ML model and the event store: import app.payload.Payload */
/* waits on the discount page, the track selector, the ML model and the event store: import app.persistence.EventStore */
/* waits on the discount page, the track selector, the ML model and the event store: import app.persistence.MetricsStore */
/* waits on the discount page, the track selector, the ML model and the event store: import app.persistence.PlayerTimelineCallback */
/* waits on the discount page, the track selector, the ML model and the event store: import app.reactive.SingleSource */
/* waits on the discount page, the track selector, the ML model and the event store: import app.scheduling.WorkInitializer */
/* waits on the discount page, the track selector, the ML model and the event store: import app.sync.FileCallback */
/* waits on the discount page, the track selector, the ML model and the event store: import app.task.Task */
/* waits on the discount page, the track selector, the ML model and the event store: import app.track.ItemBuilder */
/* waits on the discount page, the track selector, the ML model and the event store: import app.track.SelectionParameters */
/* waits on the discount page, the track selector, the ML model and the event store: import app.track.TrackInfo */
/* waits on the discount page, the track selector, the ML model and the event store: import app.transport.EventContext */
/* waits on the discount page, the track selector, the ML model and the event store: import com.applovin.impl.s9_2 */
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.common.collect.ImmutableList
/* waits on the discount page, the track selector, the ML model and the event store: import com.google.common.collect.b3_2 */
import com.google.firebase.messaging.q_2
import com.briveto.app.ui.home.epoxy_models.FooterChangeItem
/* waits on the discount page, the track selector, the ML model and the event store: import com.briveto.app.ui.home.epoxy_models.TopTagsItem */
/* waits on the discount page, the track selector, the ML model and the event store: import com.elritix.data.SwitchedFunction */
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.text.Charsets
import kotlinx.coroutines.y0_2
import org.json.JSONObject
/* waits on the discount page, the track selector, the ML model and the event store: import ui.support.OnItemClickListener */

/**
 * Routes every interface call by kind, so the target's runtime type must match the kind or the
 * cast throws ClassCastException.
 */
class Dispatcher(val target: Any, val kind: Int) :
    ObjectConsumer, Function /* waits on the discount page, the track selector, the ML model and the event store: , ItemBuilder, FileLoadListener, SwipeRefreshLayout.OnRefreshListener,
    OnItemClickListener, FileCallback, Task */ {

    override fun accept(p0: Any?) {
        when (kind) {
            // Kinds 0 to 5 line up with the EmailStateObserver kinds wired in ChangeEmailFragment.
            // Any kind not listed here falls through to VipPaymentHandler.
            0, 1, 2, 3, 4, 5 -> (target as EmailStateObserver).invoke(p0)
            7, 8, 9, 10, 11 -> (target as EmailActionFunction).invoke(p0)
            /* waits on the discount page (DiscountStateHandler, DiscountPageConsumer), b3_2, SwitchedFunction:
            14, 16 -> (target as DiscountStateHandler).invoke(p0)
            18, 20 -> (target as DiscountPageConsumer).invoke(p0)
            21 -> (target as b3_2).x0(p0 as ListItem)
            27 -> {
                FooterChangeItem.DEFAULT_VALUE
                (target as SwitchedFunction).invoke(p0)
            }
            */
            else -> (target as VipPaymentHandler).invoke(p0)
        }
    }

    /**
     * Only kind 6 returns a SingleSource. Every other kind, including 17, casts the target to
     * y0_2.
     */
    override fun apply(p0: Any): Any = when (kind) {
        6 -> (target as EmailActionFunction).invoke(p0) as io.reactivex.SingleSource<*>
        /* waits on Payload:
        17 -> (target as y0_2).invoke(p0) as Payload
        else -> (target as y0_2).invoke(p0) as Payload
        */
        else -> throw IllegalStateException("waits on Payload")
    }

    /* waits on the discount page, the track selector, the ML model and the event store:
    /**
     * Restarts paging from page 0. The load-more flag and controller state are reset before the
     * fetch so later scrolling can load more pages again.
     */
    override fun onRefresh() {
        val frag = target as DiscountFragment
        (frag.scrollListener.value as LoadMoreScrollListener).hasMoreData = true
        frag.discountController.resetLoadMoreState()
        val viewModel = frag.viewModel.value as DiscountViewModel
        viewModel.page = 0
        viewModel.fetchPage()
    }

    override fun onItemClick(v: View?, itemView: View?, position: Int) {
        val t = target as TopTagsItem
        // Position indexes recommend.tags directly. A null listener makes the click a no-op.
        t.listener?.invoke((t.recommend.tags[position] as TopTag).appLink)
    }

    override fun buildItems(type: Int, timeline: n0_2, expectedGroupSizes: IntArray): ImmutableList<Any> {
        val state = target as SelectionParameters
        val builder = ImmutableList.builder<Any>()
        var trackIndex = 0
        // expectedGroupSizes must hold at least timeline.a entries, one per track.
        while (trackIndex < timeline.a) {
            builder.x0(TrackInfo(type, timeline, trackIndex, state, expectedGroupSizes[trackIndex]))
            trackIndex++
        }
        return builder.B0()
    }

    override fun onFileLoaded(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as ArrayList<ModelSpec>
        // Weights file: 4-byte little-endian JSON length, JSON of tensor shapes, then float data
        var weights: HashMap<String, Tensor>? = null
        // If FensaTix has flagged ModelFiles, parsing is skipped, weights stay null and no
        // model is built.
        if (!FensaTix.isCrashing(ModelFiles::class.java)) {
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the whole file size, and the file is read into
                    // memory at once.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Files shorter than the 4-byte header yield no weights.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.int
                        // Tensor data starts right after the JSON. For example, jsonLength 100
                        // puts the first float at byte 104.
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = arrayOfNulls<String>(length)
                            for (i in 0 until length) {
                                keys[i] = names.getString(i)
                            }
                            // Tensors are read in sorted key order, so the float data must be laid
                            // out in that same order.
                            if (length > 1) {
                                Arrays.sort(keys)
                            }
                            val parsed = HashMap<String, Tensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) continue
                                val shapeArray = json.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // The element count is the product of the dimensions. Shape [3, 4]
                                // gives 12 floats, or 48 bytes. An empty shape counts as 1 float.
                                var size = 1
                                for (i in shape.indices) {
                                    shape[i] = shapeArray.getInt(i)
                                    size *= shape[i]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // One truncated tensor discards the whole set, not just that
                                // entry.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = Tensor(shape)
                                buffer.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            } catch (e: Throwable) {
                // IO and JSON errors are caught by the inner Exception handler and only leave
                // weights null. Other Throwables reach FensaTix.
                FensaTix.handle(ModelFiles::class.java, e)
            }
        }
        var renamed: HashMap<String?, Any?>? = null
        if (weights != null) {
            val result = HashMap<String?, Any?>()
            val keyMapping: Map<*, *>? = if (!FensaTix.isCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    FensaTix.handle(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            var valid = true
            for ((entryKey, value) in weights) {
                var key: String? = entryKey
                // Keys missing from the mapping keep their own name. A key mapped to null rejects
                // the whole set.
                if (keyMapping!!.containsKey(entryKey)) {
                    key = keyMapping[entryKey] as String?
                    if (key == null) {
                        valid = false
                        break
                    }
                }
                result[key] = value
            }
            if (valid) {
                renamed = result
            }
        }
        // If the Model constructor throws, there is no model and no rule file is fetched.
        val model = if (renamed != null) {
            try {
                Model(renamed)
            } catch (ignored: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (spec in slaves) {
                // The rule file name is built from useCase and versionId.
                val builder = StringBuilder().append(spec.useCase).append('_')
                val fileName = androidx.compose.foundation.lazy.b_2.g(spec.versionId, "_rule", builder)
                val ruleUrl = spec.ruleFileUrl
                val listener = BannerPositionListener(27, spec, model)
                val ruleFile = File(ModelFiles.modelDirectory(), fileName)
                // Downloads only when a URL exists and no local copy is present. Otherwise the
                // listener gets the local file directly, which may not exist when the URL is null.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, listener).execute()
                    continue
                }
                listener.onFileLoaded(ruleFile)
            }
        }
    }

    override fun execute(): Any? = when (kind) {
        23 -> {
            val store = (target as MetricsStore) as EventStore
            ClientMetrics.DEFAULT_CODE
            val metricsBuilder = q_2()
            metricsBuilder.b = null
            metricsBuilder.c = ArrayList()
            metricsBuilder.d = null
            metricsBuilder.a = ""
            val droppedEvents = HashMap<Any?, Any?>()
            val database = store.database()
            // setTransactionSuccessful is reached only if the cursor read returns, so
            // endTransaction rolls back on any throw.
            database.beginTransaction()
            val metrics = try {
                val result = EventStore.tryWithCursor(
                    database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    ), s9_2(store, 15, droppedEvents, metricsBuilder)
                ) as ClientMetrics
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
            metrics
        }
        24 -> {
            val store = (target as PlayerTimelineCallback) as EventStore
            // Cutoff is now minus cleanUpAge. For example, with now at 10,000 ms and an age of
            // 3,000, events before 7,000 are removed.
            val cutoff = store.clock.time() - store.config.cleanUpAge
            val database = store.database()
            database.beginTransaction()
            val deleted = try {
                val args = arrayOf(cutoff.toString())
                // Drop counts per transport are recorded before the delete, inside the same
                // transaction, so the counts and the deletion commit together.
                val cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    args
                )
                try {
                    while (cursor.moveToNext()) {
                        store.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1))
                    }
                } finally {
                    cursor.close()
                }
                // Returns the number of deleted event rows.
                val count = database.delete("events", "timestamp_ms < ?", args)
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
            deleted
        }
        25 -> {
            val store = ((target as m).i as MetricsStore) as EventStore
            val database = store.database()
            database.beginTransaction()
            try {
                // Clearing the counters and stamping the upload time share one transaction, so
                // neither is committed alone.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time()
                ).execute()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            null
        }
        else -> {
            val initializer = target as WorkInitializer
            @Suppress("UNCHECKED_CAST")
            val contexts = ((initializer.store as PlayerTimelineCallback) as EventStore)
                .inTransaction(DispatchFunction(9)) as Iterable<EventContext>
            // Each context is handed to the scheduler in turn. An empty result schedules nothing.
            for (context in contexts) {
                (initializer.scheduler as io.ktor.client.plugins.api.c_2).z(context, 1, false)
            }
            null
        }
    }
    */
}
