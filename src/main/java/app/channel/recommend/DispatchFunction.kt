package app.channel.recommend

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64

import androidx.fragment.app.u0_2

/* waits on the media3 and datatransport copies (they stay out)
import app.callback.Callback
import app.chapter.ChapterIdComparator
*/
import app.functional.Function
/* waits on the media3 copy (stays out)
import app.handler.ResultHandler
import app.media.extractor.Extractor
import app.media.text.Cue
import app.media.text.CustomSpanBundler
import app.media.text.HorizontalTextInVerticalContextSpan
import app.media.text.RubySpan
import app.media.text.TextEmphasisSpan
import app.media.timing.TimedItem
import app.media.util.Assertions
*/
import app.state.ComponentResource
import app.state.ErrorState
/* waits on the datatransport copy (stays out)
import app.transport.context.TransportContext
import app.transport.priority.PriorityMapping
import app.value.CallbackValue
*/

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.briveto.app.ui.vip.VipController

import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects

/**
 * Each instance is configured by kind, and every method reads kind to choose its behaviour. Most
 * methods act on only some kinds; the rest fall to a default branch.
 */
class DispatchFunction(val kind: Int) : Function, SpanSizeOverrideCallback
    /* waits on the media3 and datatransport copies: , ChapterIdComparator, Callback, ResultHandler */ {

    /**
     * Delegates the same way for every kind.
     */
    override fun getSpanSize(first: Int, second: Int, third: Int): Int {
        return VipController.computeSpanSize(first, second, third)
    }

    override fun apply(
        o: Any?,
    ): Any? {
        // Kinds without their own branch, including 6, 11, 13 and 14, reach the error-wrapping
        // else branch and must be given a Throwable.
        when (kind) {
            0 -> {
                // Wraps the failure as a resource carrying an ErrorState and no data. Kinds 1, 2,
                // 7, 8, 12, 16, 17, 18 and the else branch do the same.
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            1 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            2 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            /* waits on the media3 copy (kinds 3, 4, 5; no caller in the build)
            3 -> {
                // Restores a cue from its bundle form.
                val bundle = o as Bundle
                var charSequence: CharSequence? = bundle.getCharSequence(Cue.FIELD_TEXT)
                if (charSequence != null) {
                    val customSpans = bundle.getParcelableArrayList<Bundle>(Cue.FIELD_CUSTOM_SPANS)
                    if (customSpans != null) {
                        val spannable = SpannableString.valueOf(charSequence)
                        charSequence = spannable
                        for (item in customSpans) {
                            val start = item.getInt(CustomSpanBundler.FIELD_START_INDEX)
                            val end = item.getInt(CustomSpanBundler.FIELD_END_INDEX)
                            val flags = item.getInt(CustomSpanBundler.FIELD_FLAGS)
                            // A missing type reads as -1, which matches no branch, so that span is
                            // skipped. Types 1 to 3 must match the numbers kind 4 writes.
                            val type = item.getInt(CustomSpanBundler.FIELD_TYPE, -1)
                            val extras = item.getBundle(CustomSpanBundler.FIELD_PARAMS)
                            when (type) {
                                1 -> {
                                    // Ruby and emphasis spans need their params bundle. A missing
                                    // bundle or ruby text throws instead of skipping the span.
                                    val rubyText = Objects.requireNonNull(extras!!.getString(RubySpan.FIELD_TEXT))
                                    val rubyPosition = extras.getInt(RubySpan.FIELD_POSITION)
                                    spannable.setSpan(RubySpan(rubyText, rubyPosition), start, end, flags)
                                }

                                2 -> {
                                    val markShape = extras!!.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE)
                                    val markFill = extras.getInt(TextEmphasisSpan.FIELD_MARK_FILL)
                                    val position = extras.getInt(TextEmphasisSpan.FIELD_POSITION)
                                    spannable.setSpan(TextEmphasisSpan(markShape, markFill, position), start, end, flags)
                                }

                                3 -> {
                                    spannable.setSpan(HorizontalTextInVerticalContextSpan(), start, end, flags)
                                }
                            }
                        }
                    }
                }
                // An embedded Bitmap is preferred. Otherwise encoded bytes are decoded, and a null
                // bitmap stays null if neither key is present.
                val alignment = bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Cue.FIELD_BITMAP_PARCELABLE)
                    ?: bundle.getByteArray(Cue.FIELD_BITMAP_BYTES)?.let { byteArray ->
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    }
                // Line and its type are read only as a pair. If either key is missing, both become
                // unset (-Float.MAX_VALUE and Int.MIN_VALUE).
                val (line, lineType) = if (bundle.containsKey(Cue.FIELD_LINE) && bundle.containsKey(Cue.FIELD_LINE_TYPE)) {
                    bundle.getFloat(Cue.FIELD_LINE) to bundle.getInt(Cue.FIELD_LINE_TYPE)
                } else -3.4028235E38f to Int.MIN_VALUE
                val lineAnchor = if (bundle.containsKey(Cue.FIELD_LINE_ANCHOR)) bundle.getInt(Cue.FIELD_LINE_ANCHOR) else Int.MIN_VALUE
                val position = if (bundle.containsKey(Cue.FIELD_POSITION)) bundle.getFloat(Cue.FIELD_POSITION) else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(Cue.FIELD_POSITION_ANCHOR)) bundle.getInt(Cue.FIELD_POSITION_ANCHOR) else Int.MIN_VALUE
                // Read as (size, type), but the Cue constructor below takes textSizeType before
                // textSize.
                val (textSize, textSizeType) = if (bundle.containsKey(Cue.FIELD_TEXT_SIZE) && bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
                    bundle.getFloat(Cue.FIELD_TEXT_SIZE) to bundle.getInt(Cue.FIELD_TEXT_SIZE_TYPE)
                } else -3.4028235E38f to Int.MIN_VALUE
                val size = if (bundle.containsKey(Cue.FIELD_SIZE)) bundle.getFloat(Cue.FIELD_SIZE) else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT)) bundle.getFloat(Cue.FIELD_BITMAP_HEIGHT) else -3.4028235E38f
                val windowColor: Int
                val hasWindowColor: Boolean
                if (bundle.containsKey(Cue.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Cue.FIELD_WINDOW_COLOR)
                    hasWindowColor = true
                } else {
                    windowColor = -16777216
                    hasWindowColor = false
                }
                // windowColorSet holds only when the flag is true and a colour was actually
                // stored. A lone flag with no colour gives false.
                val windowColorSet = bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false) && hasWindowColor
                val verticalType = if (bundle.containsKey(Cue.FIELD_VERTICAL_TYPE)) bundle.getInt(Cue.FIELD_VERTICAL_TYPE) else Int.MIN_VALUE
                // Unlike the other numeric fields, a missing shear defaults to 0 rather than a
                // sentinel.
                val shearDegrees = if (bundle.containsKey(Cue.FIELD_SHEAR_DEGREES)) bundle.getFloat(Cue.FIELD_SHEAR_DEGREES) else 0.0f
                return Cue(charSequence, alignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees)
            }

            4 -> {
                // Writes a cue into a bundle.
                val cue = o as Cue
                val bitmap = cue.bitmap
                val extras = Bundle()
                val spannableTitle = cue.text
                if (spannableTitle != null) {
                    extras.putCharSequence(Cue.FIELD_TEXT, spannableTitle)
                    // Only Spanned text carries custom spans, and plain text is stored as-is.
                    if (spannableTitle is Spanned) {
                        val startKey = CustomSpanBundler.FIELD_START_INDEX
                        val list = ArrayList<Bundle>()
                        // Spans are collected by type: all ruby, then emphasis, then
                        // horizontal-in-vertical. Their original interleaving is not kept in the
                        // list.
                        for (span in spannableTitle.getSpans(0, spannableTitle.length, RubySpan::class.java)) {
                            val spanExtras = Bundle()
                            spanExtras.putString(RubySpan.FIELD_TEXT, span.text)
                            spanExtras.putInt(RubySpan.FIELD_POSITION, span.position)
                            list.add(CustomSpanBundler.spanToBundle(spannableTitle, span, 1, spanExtras))
                        }
                        for (span in spannableTitle.getSpans(0, spannableTitle.length, TextEmphasisSpan::class.java)) {
                            val spanExtras = Bundle()
                            spanExtras.putInt(TextEmphasisSpan.FIELD_MARK_SHAPE, span.markShape)
                            spanExtras.putInt(TextEmphasisSpan.FIELD_MARK_FILL, span.markFill)
                            spanExtras.putInt(TextEmphasisSpan.FIELD_POSITION, span.position)
                            list.add(CustomSpanBundler.spanToBundle(spannableTitle, span, 2, spanExtras))
                        }
                        val verticalSpans = spannableTitle.getSpans(0, spannableTitle.length, HorizontalTextInVerticalContextSpan::class.java)
                        for (span in verticalSpans) {
                            list.add(CustomSpanBundler.spanToBundle(spannableTitle, span, 3, null))
                        }
                        // The list key is written only when non-empty, and the decoder treats an
                        // absent list as having no custom spans.
                        if (list.isNotEmpty()) {
                            extras.putParcelableArrayList(Cue.FIELD_CUSTOM_SPANS, list)
                        }
                    }
                }
                extras.putSerializable(Cue.FIELD_TEXT_ALIGNMENT, cue.textAlignment)
                extras.putSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                // Every numeric field is written, sentinels included, so bundles from here always
                // pass the decoder's containsKey checks.
                extras.putFloat(Cue.FIELD_LINE, cue.line)
                extras.putInt(Cue.FIELD_LINE_TYPE, cue.lineType)
                extras.putInt(Cue.FIELD_LINE_ANCHOR, cue.lineAnchor)
                extras.putFloat(Cue.FIELD_POSITION, cue.position)
                extras.putInt(Cue.FIELD_POSITION_ANCHOR, cue.positionAnchor)
                extras.putInt(Cue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType)
                extras.putFloat(Cue.FIELD_TEXT_SIZE, cue.textSize)
                extras.putFloat(Cue.FIELD_SIZE, cue.size)
                extras.putFloat(Cue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight)
                extras.putBoolean(Cue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet)
                extras.putInt(Cue.FIELD_WINDOW_COLOR, cue.windowColor)
                extras.putInt(Cue.FIELD_VERTICAL_TYPE, cue.verticalType)
                extras.putFloat(Cue.FIELD_SHEAR_DEGREES, cue.shearDegrees)
                if (bitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 0 has no effect. A false result
                    // fails the state check instead of storing partial bytes.
                    val compressResultCode = bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
                    Assertions.checkState(compressResultCode)
                    // The bitmap is always stored as bytes, never as a Parcelable, so the decoder
                    // takes its byte-array path.
                    extras.putByteArray(Cue.FIELD_BITMAP_BYTES, byteArrayOutputStream.toByteArray())
                }
                return extras
            }

            5 -> {
                val timeUs = (o as TimedItem).timeUs
                // Only -9223372036854775807 (Long.MIN_VALUE + 1) is mapped to 0. Every other time,
                // negatives included, passes through.
                return if (timeUs == -9223372036854775807L) 0L else timeUs
            }
            */

            7 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            8 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            /* waits on the datatransport copy (kind 9; its caller's branch in app/email/Dispatcher.kt is parked too)
            9 -> {
                // The join returns only contexts referenced by at least one event. DISTINCT keeps
                // a context with many events from repeating.
                val query = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val result: ArrayList<Any?>
                try {
                    result = ArrayList()
                    while (query.moveToNext()) {
                        val builder =
                            TransportContext.builder()
                        // Column indexes follow the SELECT order, and _id at index 0 is not read.
                        builder.setBackendName(query.getString(1))
                        builder.priority = PriorityMapping.valueOf(query.getInt(2))
                        val base64 = query.getString(3)
                        // Null extras stay null. Flag 0 is Base64.DEFAULT, and malformed text
                        // throws from decode.
                        builder.extras = if (base64 == null) null else Base64.decode(base64, 0)
                        result.add(builder.build())
                    }
                } finally {
                    // The cursor is closed even when a row fails to decode, and no partial list is
                    // returned in that case.
                    query.close()
                }
                return result
            }
            */

            10 -> {
                // True for one or more rows and false for an empty cursor. The cursor is not moved
                // or closed here.
                return if ((o as Cursor).count > 0) {
                    true
                } else {
                    false
                }
            }

            12 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            16 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            17 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            18 -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }

            else -> {
                val e = o as Throwable
                val code = u0_2.a(e, "it", e)
                val desc = u0_2.p("desc", e)
                return ComponentResource(
                    ErrorState(
                        code,
                        desc
                    ), null
                )
            }
        }
    }

    /* waits on the media3 copy (no caller)
    /** Looks up an optional extractor constructor by reflection; null when the FLAC library is unavailable. */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun findExtractorConstructor(): Constructor<*>? {
        var constructor: Constructor<*>? = null
        return when (kind) {
            14 -> {
                // Comparing against true treats a null or non-Boolean result as unavailable.
                val flagIsAvailable = true == Class.forName(
                    "androidx.media3.decoder.flac.FlacLibrary"
                ).getMethod("isAvailable").invoke(null)
                if (flagIsAvailable) {
                    constructor = (Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType))
                }
                constructor
            }
            else -> {
                // This branch never returns null: a missing MIDI class throws
                // ClassNotFoundException instead.
                constructor = Class.forName(
                    "androidx.media3.decoder.midi.MidiExtractor"
                ).asSubclass(Extractor::class.java).getConstructor()
                constructor
            }
        }
    }
    */

    // Walks the message in chunks of 1984 characters; the chunks themselves are not used.
    fun logInChunks(message: String) {
        val chunkSize = 1984
        var remaining = message
        // After the loop, remaining holds at most 1984 characters. A short or empty message skips
        // the loop.
        while (remaining.length > chunkSize) {
            remaining.substring(0, chunkSize)
            remaining = remaining.substring(chunkSize)
        }
    }

    /* waits on the datatransport copy (no caller)
    /**
     * Returns false for every kind and argument.
     */
    override fun evaluate(subject: Int, verb: Int, timestamp: Int, latitude: Int, longitude: Int): Boolean = false

    override fun invoke(cell: Any?) {
        // The cast throws for a non-CallbackValue argument. Past it, no kind has any effect.
        cell as CallbackValue
        when (kind) {
            20 -> {}
            21 -> {}
            22 -> {}
            23 -> {}
            24 -> {}
            25 -> {}
            26 -> {}
            27 -> {}
            28 -> {}
            else -> {}
        }
    }

    */
}
