/*
 * Keeps three untyped slots, first, second and third, whose contents depend on the constructor or
 * setup call, and implements several unrelated interfaces by casting those slots. As a codec
 * adapter, first is a MediaCodec and second and third cache the input and output buffer arrays
 * used before API 21. As a sample writer, first is a format, second a TimestampShifter and third
 * the SampleTrack set by setupTrack. As a file writer, the slots hold a base file and its .new and
 * .bak siblings; other paths use them for a Context with a TypedArray, paints, a
 * ConnectivityManager, lazy API clients, image decoding inputs, or an event latch.
 */
package common

import analytics.EventLogger
import analytics.EventReceiver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Surface
import androidx.appcompat.widget.k0_2
import androidx.core.content.ContextCompat
import buffer.SampleBuffer
import codec.CodecAdapter
import codec.RenderedFrameListener
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.install.InstallException
import crypto.SampleCryptoInfo
import extractor.ExtractorSink
import extractor.SampleTrack
import fonts.FontResources
import media.MediaUtil
import media.Preconditions
import media.TimestampShifter
import network.ApiClientFactory
import platform.PlatformUtil
import reader.LibraryCompletionAction
import reader.SectionReader
import render.FrameRenderCallback
import app.network2.ServiceFactory
import text.Texts
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.google.android.play.core.appupdate.AppUpdateManager

class HomeAdapterFactory : coil.network.d_2, com.bumptech.glide.load.resource.bitmap.x_2, OnSuccessListener<Any?>,
    EventReceiver, EventLogger, CodecAdapter, SectionReader {

    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Variant 13 sets up lazy clients, and create() reads the one in third. Every other value
     * builds three paints with anti-aliasing, dither and subpixel text, and makes the third one
     * fake-bold.
     */
    constructor(variant: Int) {
        when (variant) {
            13 -> {
                this.first = lazy(ApiClientFactory(3))
                this.second = lazy(ServiceFactory(this, 0))
                this.third = lazy(ServiceFactory(this, 1))
            }
            else -> {
                val paint: Paint = TextPaint()
                this.first = paint
                val paint1 = Paint()
                this.second = paint1
                val paint2: Paint = TextPaint()
                this.third = paint2
                paint.isLinearText = false
                paint.isAntiAlias = true
                paint.isDither = true
                paint.isSubpixelText = true
                paint1.isLinearText = false
                paint1.isAntiAlias = true
                paint1.isDither = true
                paint1.isSubpixelText = true
                paint2.isLinearText = false
                paint2.isAntiAlias = true
                paint2.isDither = true
                paint2.isFakeBoldText = true
                paint2.isSubpixelText = true
                TextPaint()
            }
        }
    }

    /**
     * Builds the starting format from a builder whose k is the MIME type; setupTrack passes it to
     * the track and writeSample may replace it.
     */
    constructor(mimeType: String) {
        val builder = com.google.android.exoplayer2.z_2()
        builder.k = mimeType
        this.first = com.google.android.exoplayer2.a0_2(builder)
    }

    /**
     * For a base of /data/a.json, writes go to /data/a.json.new and the backup is
     * /data/a.json.bak.
     */
    constructor(base: File) {
        this.first = base
        this.second = File(base.path + ".new")
        this.third = File(base.path + ".bak")
    }

    constructor(context: Context, array: TypedArray) {
        this.first = context
        this.second = array
        this.third = null
    }

    constructor()

    companion object {

        // Uses no default style resource; the returned instance owns the TypedArray, which
        // recycleAttributes must recycle when done.
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrsResId: IntArray, style: Int): HomeAdapterFactory {
            return HomeAdapterFactory(
                context,
                context.obtainStyledAttributes(set, attrsResId, style, 0)
            )
        }

        // Checks whether any network has internet access, using isOnline for the network that just
        // changed instead of querying it. With two networks, where the changed one goes offline
        // and the other reports NET_CAPABILITY_INTERNET, the result is still true.
        @JvmStatic
        fun updateNetworkState(instance: HomeAdapterFactory, network: Network, isOnline: Boolean) {
            val connectivityManager = instance.first as ConnectivityManager
            val networks = connectivityManager.allNetworks

            val hasNetwork = networks.any { candidate ->
                when (candidate) {
                    // use the updated value for the network that just changed
                    network -> isOnline
                    else -> {
                        val capabilities = connectivityManager.getNetworkCapabilities(candidate)

                        capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                }
            }

            val callbacks = instance.second as coil.util.m
            // While b still holds a reference, the result is stored in d; otherwise a() is called
            // and nothing is stored.
            if (callbacks.b.get() != null) {
                callbacks.d = hasNetwork
            } else {
                callbacks.a()
            }
        }
    }

    /**
     * Prefers loading by resource id through ContextCompat, and falls back to the array's own
     * getDrawable when the attribute is missing or has no resource id.
     */
    fun resolveDrawable(index: Int): Drawable? {
        val array = this.second as TypedArray

        if (array.hasValue(index)) {
            val resId = array.getResourceId(index, 0)
            if (resId != 0) {
                return ContextCompat.getDrawable(this.first as Context, resId)
            }
        }

        return array.getDrawable(index)
    }

    /**
     * Unlike resolveDrawable, there is no fallback, so without a resource id the result is null;
     * the lookup runs while holding the shared s_2 instance's lock.
     */
    fun resolveCachedDrawable(index: Int): Drawable? {
        if ((this.second as TypedArray).hasValue(index)) {
            val resId =
                (this.second as TypedArray).getResourceId(index, 0)
            if (resId != 0) {
                val manager = androidx.appcompat.widget.s_2.a()
                val context = this.first as Context
                val drawable = synchronized(manager) {
                    manager.a.d(context, true, resId)
                }
                return drawable
            }
        }

        return null
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted; the
     * TypedValue is created on first use and kept in third for later calls.
     */
    fun resolveTypeface(index: Int, style: Int, callback: k0_2?): Typeface? {
        val resId = (this.second as TypedArray).getResourceId(index, 0)
        if (resId != 0) {
            if (this.third == null) {
                this.third = TypedValue()
            }

            val context = this.first as Context
            val typedValue = this.third as TypedValue
            val cache = FontResources.typedValueCache
            if (!context.isRestricted) {
                return FontResources.loadFont(
                    context,
                    resId,
                    typedValue,
                    style,
                    callback,
                    true,
                    false
                )
            }
        }

        return null
    }

    /**
     * In font metrics the ascent is negative and the descent positive, so ascent -20 and descent 5
     * give 25, the full line extent of the second paint.
     */
    fun getTextHeight(): Float {
        val metrics = (this.second as Paint).fontMetrics

        return Math.abs(metrics.ascent - metrics.descent)
    }

    /**
     * Builds the string once and caches it in third, and returns a non-null third that was set
     * earlier as it is. Missing package info gives UNK for both name and version. The prefix looks
     * like pkg/ver ChannelSDK/<second> (Linux; U; Android <release>; <lang>-<country>; <model>
     * Build/ and is passed to m with Build.ID and a closing parenthesis.
     */
    fun getUserAgent(): String {
        val cached = this.third as String?
        if (cached != null) {
            return cached
        }

        val info = this.first as PackageInfo?
        val packageName = if (info == null) "UNK" else info.packageName
        val versionName = if (info != null) info.versionName else "UNK"
        val locale = Locale.getDefault()
        val agent = com.mbridge.msdk.advanced.signal.c_2.m(
            StringBuilder().append(packageName).append("/").append(versionName)
                .append(" ChannelSDK/").append(this.second as String?).append(" (Linux; U; Android ")
                .append(Build.VERSION.RELEASE).append("; ").append(locale.language).append("-")
                .append(locale.country).append("; ").append(Build.MODEL).append(" Build/"),
            Build.ID,
            ")"
        )
        this.third = agent
        return agent
    }

    fun recycleAttributes() {
        (this.second as TypedArray).recycle()
    }

    /**
     * Opens the .new file for writing. If a .bak file exists, it is first renamed onto the base so
     * the base holds that copy again; a base that is a directory is removed before this. If the
     * open fails, the parent folders are created and the open is tried once more; failure to
     * create them, or a second failed open, becomes an IOException.
     */
    @Throws(IOException::class)
    fun openOutputStream(): FileOutputStream {
        val file = this.second as File
        val file1 = this.third as File
        if (file1.exists()) {
            if ((this.first as File).isDirectory && !(this.first as File).delete()) {
                (this.first as File).toString()
            }

            if (!file1.renameTo((this.first as File))) {
                file1.toString()
                (this.first as File).toString()
            }
        }

        try {
            return FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            if (!file.parentFile.mkdirs()) {
                throw IOException(Texts.prefixed(file, "Failed to create directory for "))
            }

            try {
                return FileOutputStream(file)
            } catch (e2: FileNotFoundException) {
                throw IOException(Texts.prefixed(file, "Failed to create new file "), e2)
            }
        }
    }

    /**
     * Abandons a write: syncs and closes the stream while ignoring errors from both, then deletes
     * the .new file; a null stream leaves the file in place.
     */
    fun cancelWrite(p0: FileOutputStream?) {
        val file = this.second as File

        if (p0 != null) {
            try {
                p0.fd.sync()
            } catch (e: IOException) {
            }

            try {
                p0.close()
            } catch (e2: IOException) {
            }

            if (!file.delete()) {
                file.toString()
            }
        }
    }

    /**
     * Checks the API type before passing it to the Retrofit in third. It must be an interface, and
     * neither it nor any superinterface, visited breadth-first through the deque, may declare type
     * parameters. For an interface that extends a generic Base<T>, the message names Base and adds
     * that it is an interface of the requested type.
     */
    fun create(clazz: Class<*>): Any {
        val retrofit = (this.third as kotlin.Lazy<*>).value as retrofit2.Retrofit
        if (!clazz.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }

        val deque = ArrayDeque<Class<*>>(1)
        deque.add(clazz)
        while (!deque.isEmpty()) {
            val type = deque.removeFirst()
            if (type.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(type.name)
                if (type != clazz) {
                    builder.append(" which is an interface of ")
                    builder.append(clazz.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *type.interfaces)
        }

        return retrofit.create(clazz)
    }

    /**
     * Falls back to the array's own list when the attribute has no resource id or ContextCompat
     * returns null.
     */
    fun resolveColorStateList(index: Int): ColorStateList? {
        val array = this.second as TypedArray

        if (array.hasValue(index)) {
            val resId = array.getResourceId(index, 0)
            if (resId != 0) {
                val value = ContextCompat.getColorStateList(
                    this.first as Context,
                    resId
                )
                if (value != null) {
                    return value
                }
            }
        }

        return array.getColorStateList(index)
    }

    /**
     * Branches on the result's a. For 0, an InstallException with code -2 goes to the scope's y.
     * For 1, c_2.e is sent, then y(null) is called. For 2 or 3, when b is 11, a c_2 built with the
     * manager is sent and y(null) is called; otherwise the listener in third is registered on the
     * manager and an empty c_2 is sent without calling y. Any other value does nothing.
     */
    override fun onSuccess(result: Any?) {
        val updateInfo = result as com.google.android.play.core.appupdate.a_2
        val manager = this.second as com.google.android.play.core.appupdate.b_2
        val scope = this.first as kotlinx.coroutines.channels.q_2

        when (updateInfo.a) {
            0 -> {
                val installException = InstallException(-2)
                (scope as kotlinx.coroutines.channels.h_2).y(installException)
            }
            1 -> {
                com.google.android.play.core.appupdate.c_2.i0(scope, com.google.android.play.core.ktx.c_2.e)
                (scope as kotlinx.coroutines.channels.h_2).y(null)
            }
            2, 3 -> {
                if (updateInfo.b == 11) {
                    com.google.android.play.core.appupdate.c_2.i0(scope, com.google.android.play.core.ktx.c_2(manager))
                    (scope as kotlinx.coroutines.channels.h_2).y(null)
                    return
                }
                val listener = this.third as com.google.android.play.core.ktx.b_2
                (manager as AppUpdateManager).registerListener(listener)
                com.google.android.play.core.appupdate.c_2.i0(scope, com.google.android.play.core.ktx.c_2())
            }
        }
    }

    override fun setCodecParameters(parameters: Bundle) {
        (this.first as MediaCodec).setParameters(parameters)
    }

    override fun setOutputSurface2(surface: Surface?) {
        (this.first as MediaCodec).setOutputSurface(surface)
    }

    override fun flush() {
        (this.first as MediaCodec).flush()
    }

    override fun getOutputFormat2(): MediaFormat {
        return (this.first as MediaCodec).outputFormat
    }

    /**
     * The wrapped stream is reset before decoding, so the bitmap is read from its marked position
     * and not from where an earlier read stopped.
     */
    override fun o(options: BitmapFactory.Options?): Bitmap? {
        val wrapped = ((this.first as com.bumptech.glide.load.data.i_2).b as com.bumptech.glide.load.resource.bitmap.y_2)
        wrapped.reset()

        return BitmapFactory.decodeStream(wrapped, null, options)
    }

    /**
     * Data always starts at offset 0 of the buffer; the second argument is passed as the byte
     * count and the last one as the MediaCodec flags.
     */
    override fun queueInputBuffer3(index: Int, offset: Int, size: Int, presentationTimeUs: Long) {
        (this.first as MediaCodec).queueInputBuffer(index, 0, offset, presentationTimeUs, size)
    }

    /**
     * The offset is fixed at 0 here as well, and size is passed in the flags position.
     */
    override fun queueSecureInputBuffer3(
        index: Int,
        info: SampleCryptoInfo,
        presentationTimeUs: Long,
        size: Int
    ) {
        (this.first as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            info.codecCryptoInfo,
            presentationTimeUs,
            size
        )
    }

    /**
     * A timeout of 0 returns at once, giving -1 when no input buffer is free.
     */
    override fun dequeueInputIndex(): Int {
        return (this.first as MediaCodec).dequeueInputBuffer(0)
    }

    /**
     * Below API 21 the array cached in second is used instead, so it must be filled before this
     * runs.
     */
    override fun getInputBuffer2(index: Int): ByteBuffer? {
        return if (PlatformUtil.SDK_INT >= 21) (this.first as MediaCodec).getInputBuffer(index) else (this.second as Array<ByteBuffer>)[index]
    }

    /**
     * Writes one sample to the track set by setupTrack, so setupTrack must run first. The sample
     * time is the shifter's last timestamp plus its offset, or firstTimestampUs() when no last
     * timestamp is set; for example, last 1000 and offset 500 give 1500. Nothing is written when
     * either that time or the offset is unset. When the offset differs from the format's p, a copy
     * with o set to the offset replaces first and is sent to the track before the data.
     */
    override fun writeSample(sample: SampleBuffer) {
        Preconditions.checkNotNull(this.second as TimestampShifter)
        val sdkInt = MediaUtil.SDK_INT
        val shifter = this.second as TimestampShifter
        // -9223372036854775807L marks an unset time
        val sampleOffsetUs: Long = synchronized(shifter) {
            val lastUs = shifter.lastTimestampUs
            if (lastUs != -9223372036854775807L) lastUs + shifter.offsetUs else shifter.firstTimestampUs()
        }
        val inputSourceId: Long = synchronized(shifter) {
            shifter.offsetUs
        }

        if (sampleOffsetUs != -9223372036854775807L) {
            if (inputSourceId != -9223372036854775807L) {
                val format = this.first as com.google.android.exoplayer2.a0_2
                if (inputSourceId != format.p) {
                    val builder = format.a()
                    builder.o = inputSourceId
                    val updated = com.google.android.exoplayer2.a0_2(builder)
                    this.first = updated

                    (this.third as SampleTrack).setFormat(updated)
                }

                // All remaining bytes of the sample go to the track as one sample, and the
                // metadata call that follows uses the same size.
                val position = sample.bytesLeft()
                (this.third as SampleTrack).writeData(position, sample)
                (this.third as SampleTrack).writeMetadata(
                    sampleOffsetUs,
                    1,
                    position,
                    0,
                    null
                )
            }
        }
    }

    /**
     * Below API 21 the output array that getOutputBuffer keeps up to date in third is read
     * instead.
     */
    override fun getOutputBuffer2(index: Int): ByteBuffer? {
        return if (PlatformUtil.SDK_INT >= 21) (this.first as MediaCodec).getOutputBuffer(index) else (this.third as Array<ByteBuffer>)[index]
    }

    override fun releaseOutputBuffer2(index: Int, render: Boolean) {
        (this.first as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun renderOutputBuffer(index: Int, presentationTimeNs: Long) {
        (this.first as MediaCodec).releaseOutputBuffer(index, presentationTimeNs)
    }

    /**
     * -3 is MediaCodec's INFO_OUTPUT_BUFFERS_CHANGED. Below API 21 the cached output array is
     * refreshed; in every case the loop dequeues again, so callers only ever get a buffer index or
     * one of the other status codes. The zero timeout keeps each dequeue from blocking.
     */
    override fun getOutputBuffer(info: MediaCodec.BufferInfo?): Int {
        val codec = this.first as MediaCodec

        while (true) {
            val index = codec.dequeueOutputBuffer(info, 0)
            if (index == -3 && PlatformUtil.SDK_INT < 21) {
                this.third = codec.outputBuffers
            }

            if (index != -3) {
                return index
            }
        }
    }

    override fun setFrameListener(callback: FrameRenderCallback?, handler: Handler?) {
        val listener = RenderedFrameListener(this, callback, 1)

        (this.first as MediaCodec).setOnFrameRenderedListener(listener, handler)
    }

    override fun setVideoScalingMode(mode: Int) {
        (this.first as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Drops the cached buffer arrays and stops the codec first only on API 30 through 32; release
     * sits in finally, so it runs even if stop throws.
     */
    override fun release() {
        val codec = this.first as MediaCodec
        this.second = null
        this.third = null

        try {
            if (PlatformUtil.SDK_INT >= 30 && PlatformUtil.SDK_INT < 33) {
                codec.stop()
            }
        } finally {
            codec.release()
        }
    }

    override fun q() {
        val wrapped = ((this.first as com.bumptech.glide.load.data.i_2).b as com.bumptech.glide.load.resource.bitmap.y_2)
        synchronized(wrapped) { wrapped.c = wrapped.a.size }
    }

    /**
     * The stream is reset here too before the parsers and the second slot are passed to D.
     */
    @Throws(IOException::class)
    override fun v(): ImageType {
        val parsers = this.third as List<ImageHeaderParser>
        val wrapped = ((this.first as com.bumptech.glide.load.data.i_2).b as com.bumptech.glide.load.resource.bitmap.y_2)
        wrapped.reset()

        return com.facebook.appevents.cloudbridge.c_2.D(
            parsers,
            wrapped,
            this.second as com.bumptech.glide.load.engine.bitmap_recycle.f_2
        )
    }

    /**
     * The same reset comes before B, so every call starts from the marked position.
     */
    @Throws(IOException::class)
    override fun s(): Int {
        val parsers = this.third as List<ImageHeaderParser>
        val wrapped = ((this.first as com.bumptech.glide.load.data.i_2).b as com.bumptech.glide.load.resource.bitmap.y_2)
        wrapped.reset()

        return com.facebook.appevents.cloudbridge.c_2.B(
            parsers,
            wrapped,
            this.second as com.bumptech.glide.load.engine.bitmap_recycle.f_2
        )
    }

    /**
     * Must run before writeSample: it stores the shifter in second and the track in third, and
     * gives the track the format from first. generateId runs before checkReady and before trackId
     * is read.
     */
    override fun setupTrack(
        outputStream: TimestampShifter?,
        track: ExtractorSink,
        streamFormatPair: LibraryCompletionAction
    ) {
        this.second = outputStream
        streamFormatPair.generateId()
        streamFormatPair.checkReady()
        val track2 = track.track(streamFormatPair.trackId, 5)

        this.third = track2
        track2.setFormat(this.first as com.google.android.exoplayer2.a0_2)
    }

    /**
     * Unregisters the callback kept in third from the ConnectivityManager in first.
     */
    override fun shutdown() {
        (this.first as ConnectivityManager).unregisterNetworkCallback(this.third as coil.network.e_2)
    }

    /**
     * Returns true when at least one network reports NET_CAPABILITY_INTERNET; a network whose
     * capabilities come back null counts as offline.
     */
    override fun r(): Boolean {
        val connectivityManager = this.first as ConnectivityManager
        val networks = connectivityManager.allNetworks

        return networks.any { network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    /**
     * Only _ae events release a waiting logEventAndWait; a null latch means no call is waiting.
     */
    override fun onEventLogged(bundle: Bundle?, name: String?) {
        val latch = this.third as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Synchronizing on second keeps only one latch live at a time. The latch is created before
     * logging, so a callback fired during logEvent still counts it down. The wait lasts at most
     * 500 ms and ends early on interruption, and third is cleared afterwards.
     */
    override fun logEventAndWait(bundle: Bundle?) {
        synchronized(this.second!!) {
            bundle.toString()
            this.third = CountDownLatch(1)
            (this.first as BaseEventLogger).logEvent(bundle)
            try {
                (this.third as CountDownLatch).await(500, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
            }
            this.third = null
        }
    }
}
