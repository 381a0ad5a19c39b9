package app.event

import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import com.briveto.app.ui.vip.VipActivity
/* waits on the extractor, scheduler, barcode, Glide-gif, crash-report and okio copies these members use (no caller in the build)
import app.feedback.ReportUploadCallback
import app.util3.AppUtils as InstrumentUtils
import barcode.SymbolEncoder
import barcode.SymbolSpec
import buffer.BufferFiles
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.engine.Resource
import com.facebook.internal.p0_2
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.moloco.sdk.internal.publisher.r_2
import comment.reply.RevenueListener
import encoding.EncodingState
import extract.ExtractOutput
import extract.SeekIndex
import extract.TrackWriter
import filter.MyCustomConsoleFilter
import gif.AnimatedImage
import gif.FrameLoader
import inject.ValueProvider
import media.InputSource
import media.SeekMapping
import media.UnseekableMapping
import okio.AsyncTimeout
import org.json.JSONArray
import schedule.PriorityConfig
import schedule.SchedulePlan
import seek.PageSeeker
import sort.SwitchingComparator
import store.ResourceFileWriter
import store.WriteOptions
import time.TimeSource
import trace.StackTraceTrimmer
import watchdog.WatchdogThread
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
*/

/**
 * Extractor methods: only createSeekMap and read have results; track, endTracks and seekMap throw
 * on every call.
 */
/* waits on the extractor, scheduler, barcode, Glide-gif, crash-report and okio copies these members use (no caller in the build)
class AppUtils : ValueProvider, PageSeeker, StackTraceTrimmer, SymbolEncoder, ResourceFileWriter, RevenueListener, ExtractOutput {

    override fun createSeekMap(): SeekMapping {
        return UnseekableMapping(-9223372036854775807L)
    }

    override fun track(id: Int, type: Int): TrackWriter {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun seekMap(map: SeekIndex) {
        throw UnsupportedOperationException()
    }

    override fun read(input: InputSource): Long {
        return -1L
    }

    override fun startSeek(position: Long) {}

    override fun trim(
        stackTrace: Array<StackTraceElement>
    ): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned as is. A 3000-frame trace keeps frames 0..511
        // and 2488..2999, so the innermost and outermost calls both survive.
        if (stackTrace.size <= 1024) return stackTrace
        // Keep the first and the last 512 frames
        val trimmedLines = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(stackTrace, 0, trimmedLines, 0, 512)
        System.arraycopy(stackTrace, stackTrace.size - 512, trimmedLines, 512, 512)
        @Suppress("UNCHECKED_CAST")
        return trimmedLines as Array<StackTraceElement>
    }

    override fun get(): Any {
        val noFlags = Collections.emptySet<SchedulerConfig.Flag>()
        val priorityMap = mapOf(
            Priority.DEFAULT to PriorityConfig(30000L, 86400000L, noFlags),
            Priority.HIGHEST to PriorityConfig(1000L, 86400000L, noFlags),
            Priority.VERY_LOW to PriorityConfig(86400000L, 86400000L,
                Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE))))
        )
        // Every Priority value needs its own entry, so adding a priority to the enum without
        // configuring it here fails on the first call.
        if (priorityMap.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return SchedulePlan(TimeSource(10), priorityMap)
    }

    override fun encode(state: EncodingState) {
        val source = state.message
        val target = state.codewords as StringBuilder

        val inputBuffer = StringBuilder()
        while (state.hasMoreCharacters()) {
            val char = state.currentChar()
            when (char) {
                in 32..63 -> inputBuffer.append(char.toChar())
                in 64..94 -> inputBuffer.append((char - 64).toChar())
                else -> {
                    com.google.firebase.b_2.I(char.toChar())
                    throw NullPointerException()
                }
            }

            state.pos++
            if (inputBuffer.length >= 4) {
                target.append(decodeChunk(inputBuffer))
                inputBuffer.delete(0, 4)
                // Encoding in this mode goes on only while this call returns 4 for the next
                // position; otherwise the mode is reset and the loop ends.
                if (com.google.firebase.b_2.Q(source, state.pos, 4) != 4) {
                    state.newEncoding = 0
                    break
                }
            }
        }

        // This extra value means the buffer holds at least one entry. count below excludes it.
        inputBuffer.append(31.toChar())

        try {
            val size = inputBuffer.length
            when (size) {
                0 -> return
                // Only the appended value is pending. It is left out when the rest of the input
                // fits and at most 2 codewords remain.
                1 -> {
                    state.updateSymbolInfo(target.length)
                    var remaining = (state.symbolInfo as SymbolSpec).dataCapacity - target.length
                    val diff = source.length - state.skipAtEnd - state.pos
                    if (diff > remaining) {
                        state.updateSymbolInfo(target.length + 1)
                        remaining = (state.symbolInfo as SymbolSpec).dataCapacity - target.length
                    }
                    if (diff <= remaining && remaining <= 2) return
                }
            }

            if (size > 4) throw IllegalStateException("Count must not exceed 4")
            val decoded = decodeChunk(inputBuffer)
            val count = size - 1
            // The tail is written here if input is still left or more than 2 characters are
            // pending. With 1 or 2 pending it is written only when the symbol still has at least 3
            // free codewords.
            var done = state.hasMoreCharacters()
            if (!done) done = count > 2

            if (count <= 2) {
                state.updateSymbolInfo(target.length + count)
                if ((state.symbolInfo as SymbolSpec).dataCapacity - target.length >= 3) {
                    state.updateSymbolInfo(target.length + decoded.length)
                    done = true
                }
            }

            if (!done) {
                // The rest is encoded in another mode
                state.symbolInfo = null
                // Rewinding by count lets the pending characters be encoded again by another mode.
                state.pos = state.pos - count
            } else {
                target.append(decoded)
            }
        } finally {
            // Runs on every exit, including the early returns and thrown exceptions.
            state.newEncoding = 0
        }
    }

    override fun write(obj: Any, file: File, options: WriteOptions): Boolean {
        val buffer = (obj as Resource<*>).get() as AnimatedImage
        return try {
            // asReadOnlyBuffer gives a view with its own position, so writing it leaves the
            // decoder's buffer position unchanged. The file gets the undecoded bytes, which
            // matches the SOURCE strategy below.
            BufferFiles.writeToFile((buffer.state.loader as FrameLoader).decoder.rawData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // An I/O failure is reported as false, not thrown.
            false
        }
    }

    override fun getStrategy(options: WriteOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }
*/
class AppUtils {

    companion object {
        fun startVipActivity(
            context: Context,
            sourcePage: String,
            exchange: String? = null,
            bookId: String? = null
        ) {
            val intent = Intent(context, VipActivity::class.java).apply {
                putExtra("source_page", sourcePage)
                putExtra("exchangeType", exchange)
                putExtra("bookId", bookId)
            }
            context.startActivity(intent)
        }

        fun openTagBooks(context: Context, tag: String, sectionId: String? = null) {
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .authority("navigator")
                    .scheme("lmxsapp")
                    .path("tagbooks")
                    .appendQueryParameter("keyword", tag)
                    .apply {
                        sectionId?.let { appendQueryParameter("section_id", it) }
                    }
                    .build()
                `package` = context.packageName
            }
            context.startActivity(intent)
        }

        /* waits on the extractor, scheduler, barcode, Glide-gif, crash-report and okio copies these members use (no caller in the build)
        fun uploadCrashReports() {
            if (p0_2.z()) return
            val crashFiles = InstrumentUtils.getInstrumentCacheDir()?.listFiles(MyCustomConsoleFilter(6))
                ?: emptyArray<File>()

            // Only the first five sorted reports are sent. The callback still gets the full list.
            val unsynced = crashFiles.map(r_2::N).filter { it.isValid() }.sortedWith(SwitchingComparator(11))

            val reportList = JSONArray().apply {
                unsynced.take(5).forEach { put(it) }
            }

            InstrumentUtils.sendInstrumentReports(
                "crash_reports",
                reportList,
                ReportUploadCallback(unsynced, 1)
            )
        }
        */

        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }

        fun decodeChunk(inputBuffer: StringBuilder): String {
            val size = inputBuffer.length
            if (size == 0) throw IllegalStateException("StringBuilder must not be empty")

            // The size of the buffer, 1 to 4, decides the output: values 1,2,3,4 pack to 000001
            // 000010 000011 000100, which splits into the bytes 4, 32 and 196. Sizes 1, 2 and 3
            // give 1, 2 and 3 characters, and size 4 gives 3.
            val fullBits =
                (inputBuffer[0].code shl 18) +
                        (if (size >= 2) inputBuffer[1].code shl 12 else 0) +
                        (if (size >= 3) inputBuffer[2].code shl 6 else 0) +
                        (if (size >= 4) inputBuffer[3].code else 0)

            val byte1 = (fullBits shr 16) and 0xFF
            val byte2 = (fullBits shr 8) and 0xFF
            val byte3 = fullBits and 0xFF

            val result = StringBuilder(3)
            result.append(byte1.toChar())
            if (size >= 2) result.append(byte2.toChar())
            if (size >= 3) result.append(byte3.toChar())

            return result.toString()
        }

        /**
         * These keys must match the lazy reads in GiftPackVoteDialog. refresh is always false.
         */
        fun newGiftFragment(bookId: Int, pagePosition: Int, source: String, chapterId: Boolean = false): GiftPackVoteDialog {
            return GiftPackVoteDialog().apply {
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    putBoolean("book_gift",chapterId)
                    putBoolean("refresh", false)
                    putString("source_page", source)
                    putInt("page_position", pagePosition)
                }
            }
        }
        /* waits on the extractor, scheduler, barcode, Glide-gif, crash-report and okio copies these members use (no caller in the build)

        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, waitUntilDeadline: Boolean) {
            val lock = AsyncTimeout.lock
            // The head node and the watchdog thread are created together, when the first timeout
            // is scheduled.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                WatchdogThread("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }

            val startNanos = System.nanoTime()

            when {
                // With both a timeout and a deadline, the earlier one wins. A 5 s timeout with a
                // deadline 3 s away expires after 3 s.
                timeoutNanos != 0L && waitUntilDeadline ->
                    node.timeoutAt = minOf(timeoutNanos, node.deadlineNanoTime() - startNanos) + startNanos
                timeoutNanos != 0L ->
                    node.timeoutAt = timeoutNanos + startNanos
                waitUntilDeadline ->
                    node.timeoutAt = node.deadlineNanoTime()
                else ->
                    throw AssertionError()
            }

            // Times are compared as offsets from startNanos, so the ordering holds even if
            // nanoTime wraps.
            val remainingNanos = node.timeoutAt - startNanos
            var candidate = AsyncTimeout.head!!

            // The queue is sorted by the remaining time
            while (true) {
                val waitingNext = candidate.next ?: break
                // Nodes with equal times are kept in insertion order, because the new node goes
                // after them.
                if (remainingNanos < waitingNext.timeoutAt - startNanos) break
                candidate = waitingNext
            }

            node.next = candidate.next
            candidate.next = node

            // Only a new first node changes how long the watchdog must wait, so it is woken only
            // then.
            if (candidate === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        fun takeExpired(): AsyncTimeout? {
            val head = AsyncTimeout.head!!
            val first = head.next

            // An empty queue returns the head only after a full idle period with nothing added.
            // Otherwise it returns null and the caller checks again.
            if (first == null) {
                val start = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - start >= AsyncTimeout.IDLE_TIMEOUT_NANOS)
                    AsyncTimeout.head else null
            }

            val remaining = first.timeoutAt - System.nanoTime()
            // Nothing has expired yet. After the wait, null tells the caller to check the queue
            // again.
            if (remaining > 0) {
                AsyncTimeout.condition.await(remaining, TimeUnit.NANOSECONDS)
                return null
            }

            AsyncTimeout.head!!.next = first.next
            first.next = null
            first.state = 2
            return first
        }
        */
    }
}
