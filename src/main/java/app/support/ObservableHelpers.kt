package app.support

import android.content.Context
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.core.text.PrecomputedTextCompat
/* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
import androidx.datastore.core.CorruptionException
import aztec.AztecEncoder
import codecs.CodecListProvider
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.x0_2
import com.bumptech.glide.load.resource.bitmap.f0_2
*/
import com.facebook.LoggingBehavior
/* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
import com.google.common.base.q_2
*/
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
/* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
import com.google.zxing.BarcodeFormat
import com.google.zxing.d_2
*/
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.reader.ReaderActivity
import com.briveto.app.ui.web.ExternalWebFragment
/* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
import datamatrix.DataMatrixEncoder
import factory.InstanceFactory
*/
import app.functional.ObjectPredicate
/* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
import matrix.EncodedMatrix
import media.StreamBinder
import pdf417.Pdf417Encoder
import tls.trust.QrEncoder
import upc.UpcEncoder
*/
import java.io.IOException
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicLong

class ObservableHelpers :
    /* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
    StreamBinder,
    CodecListProvider,
    x0_2,
    c0_2,
    f0_2,
    q_2,
    d_2,
    androidx.datastore.core.a_2,
    InstanceFactory,
    kotlin.coroutines.h_2,
    */
    ObjectPredicate {

    constructor() {
        ImmutableMap.of<Any, Any>()
        ImmutableList.of<Any>()
    }

    constructor(value: Int)

    /* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
    override fun supportsSecureAvc(
        name: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // True only for this exact name and MIME pair; capabilities are ignored.
        return "secure-playback" == name && "video/avc" == mimeType
    }

    override fun apply(o: Any?): Any? {
        // Anything other than an AtomicLong, including null, throws here.
        return (o as AtomicLong).get()
    }

    override fun isDecoderBlocked(
        name: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return false
    }

    override fun c(exception: CorruptionException): Any? {
        // Corruption is rethrown rather than replaced with a fallback value.
        throw exception
    }

    override fun create(): Any {
        // A new empty list on every call, never a shared instance.
        return ArrayList<Any?>()
    }

    @Throws(IOException::class)
    override fun g(extractor: MediaExtractor, source: Any?) {
        // The source must be a ParcelFileDescriptor; any other type throws.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    */
    fun isPrecomputedText(charSequence: CharSequence?): Boolean {
        return charSequence is PrecomputedTextCompat
    }

    /* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
    override fun m(retriever: MediaMetadataRetriever, source: Any?) {
        // Same rule as g: the source must be a ParcelFileDescriptor.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    fun clearAccessToken(accessToken: String) {
        synchronized(this) {
            com.facebook.q_2.h(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            // Kotlin monitors are reentrant, so locking this again inside the outer block cannot
            // deadlock.
            synchronized(this) {
                // The token is mapped to a marker string in g0_2.e.
                com.facebook.internal.g0_2.e.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    override fun o(controller: EpoxyModel, model: g0_2, position: Int) {
        controller.onViewAttachedToWindow(model.c())
    }

    override fun r(contents: String?, format: BarcodeFormat, hints: EnumMap<*, *>?): EncodedMatrix? {
        // Each supported format gets its own writer. Formats not listed throw
        // IllegalArgumentException before any encoding.
        val writer: d_2 = when (format) {
            BarcodeFormat.EAN_8 -> com.google.zxing.oned.g_2(1)
            BarcodeFormat.UPC_E -> com.google.zxing.oned.g_2(2)
            BarcodeFormat.EAN_13 -> com.google.zxing.oned.g_2(0)
            BarcodeFormat.UPC_A -> UpcEncoder(16)
            BarcodeFormat.QR_CODE -> QrEncoder(12)
            BarcodeFormat.CODE_39 -> com.google.zxing.oned.d_2(2)
            BarcodeFormat.CODE_93 -> com.google.zxing.oned.d_2(3)
            BarcodeFormat.CODE_128 -> com.google.zxing.oned.d_2(0)
            BarcodeFormat.ITF -> com.google.zxing.oned.d_2(1)
            BarcodeFormat.PDF_417 -> Pdf417Encoder()
            BarcodeFormat.CODABAR -> com.google.zxing.oned.b_2()
            BarcodeFormat.DATA_MATRIX -> DataMatrixEncoder(7)
            BarcodeFormat.AZTEC -> AztecEncoder()
            else -> throw IllegalArgumentException("No encoder available for format " + format.toString())
        }
        // The contents, format and hints are passed through unchanged to the chosen writer.
        return writer.r(contents, format, hints)
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    */
    override fun test(o: Any?): Boolean {
        // Accepts every value, including null.
        return true
    }

    companion object {
        @JvmStatic
        fun commentDialogFactory(
            type: Int,
            bookId: Int,
            commentId: Int,
            chapterId: Int,
            chapterCode: Int,
            indexOfParagraph: Int,
            isAuthor: Boolean,
            nightMode: Boolean,
            paragraphContent: String,
            sourcePage: String?,
            backgroundAlpha: Boolean
        ): CommentDetailDialog {
            // Values travel in the arguments Bundle, which Android keeps when it recreates the
            // fragment.
            val dialog = CommentDetailDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("book_id", bookId)
            bundle.putInt("chapter_id", chapterId)
            bundle.putInt("chapter_code", chapterCode)
            bundle.putInt("index_of_paragraph", indexOfParagraph)
            bundle.putBoolean("night_mode", nightMode)
            bundle.putBoolean("isAuthor", isAuthor)
            bundle.putInt("comment_id", commentId)
            bundle.putString("paragraph_content", paragraphContent)
            bundle.putString("source_page", sourcePage)
            bundle.putBoolean("background_alpha", backgroundAlpha)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun commonFactory(bookId: Int, commentId: Int, sourcePage: String?, isAuthor: Boolean): CommentDetailDialog {
            // Type 1, with chapter, chapter code and paragraph index set to 0, night mode and
            // background alpha off, and empty paragraph content.
            return commentDialogFactory(1, bookId, commentId, 0, 0, 0, isAuthor, false, "", sourcePage, false)
        }

        /** [mask] bit 4 clears "from_feed_back", bit 8 replaces [source] with "0". */
        @JvmStatic
        fun externalWebFragment(
            mask: Int,
            url: String,
            source: String?,
            showTitleBar: Boolean
        ): ExternalWebFragment {
            // For example, mask 12 gives from_feed_back false and source "0". Mask 0 gives true
            // and keeps source.
            val fromFeedBack = (mask and 4) == 0
            var sourceBookId = source
            if ((mask and 8) != 0) {
                sourceBookId = "0"
            }
            val fragment = ExternalWebFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("show_title_bar", showTitleBar)
            args.putBoolean("from_feed_back", fromFeedBack)
            args.putString("source_book_id", sourceBookId)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun logEvent(behavior: LoggingBehavior, tag: String, string: String) {
            logMessage(behavior, tag, string)
        }

        @JvmStatic
        fun logFormatted(
            behavior: LoggingBehavior,
            tag: String,
            format: String,
            vararg args: Any?
        ) {
            /* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
            com.facebook.q_2.h(behavior)
            */
        }

        @JvmStatic
        fun logMessage(
            behavior: LoggingBehavior,
            tag: String,
            string: String
        ) {
            /* waits on library copies (codecs, media, Epoxy, Glide, Guava, ZXing, DataStore, Facebook and coroutine merged classes)
            com.facebook.q_2.h(behavior)
            */
        }

        @JvmStatic
        fun readerIntent(
            context: Context,
            bookId: Int,
            chapterId: Int,
            sourcePage: String,
            sourcePosition: String?,
            skipCoverPage: Boolean
        ): Intent {
            val intent = Intent(context, ReaderActivity::class.java)
            // Both IDs are stored as String extras, not Int, so they must be read back as strings.
            intent.putExtra("book_id", bookId.toString())
            intent.putExtra("chapter_id", chapterId.toString())
            intent.putExtra("source_page", sourcePage)
            intent.putExtra("source_position", sourcePosition)
            intent.putExtra("skip_cover_page", skipCoverPage)
            return intent
        }

        /**
         * [mask] bit 4 resets [chapterId] to 0, bit 8 uses "other" as source,
         * bit 0x10 drops the source position and bit 0x20 keeps the cover page.
         */
        @JvmStatic
        fun openReader(context: Context, bookId: Int, chapterId: Int, sourcePage: String?, mask: Int) {
            // For example, mask 0x14 gives chapter 0, a null source position and a skipped cover.
            // Mask 0x20 keeps chapterId, position "1" and the cover page.
            val resolvedChapterId = if ((mask and 4) != 0) 0 else chapterId
            val resolvedSource = if ((mask and 8) != 0) "other" else sourcePage
            val sourcePosition = if ((mask and 0x10) != 0) null else "1"
            val skipCoverPage = (mask and 0x20) == 0
            // sourcePage must be non-null unless bit 8 is set; otherwise the !! below throws.
            context.startActivity(
                readerIntent(
                    context,
                    bookId,
                    resolvedChapterId,
                    resolvedSource!!,
                    sourcePosition,
                    skipCoverPage
                )
            )
        }
    }
}
