package androidx.credentials

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.briveto.app.BaseFragment
import app.support.SourceObservable
import app.ui.status.FragmentLayoutHider
/* waits on the Compose, Moloco, crypto, TikTok, okio and Facebook copies these members use (no caller in the build)
import app.crypto.asn1.OidWithOptionalParams
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.widget.EdgeEffect
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import asn1.AsnNull
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import com.tiktok.util.JSON
import fensatix.FensaTix
import digests.Sha1Digest
import digests.Sha224Digest
import digests.Sha256Digest
import digests.Sha384Digest
import digests.Sha512Digest
import http.ContentType
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.math.max
import logging.Logger
import logging.LoggerFactory
import network.RequestConfig
import nist.NistIdentifiers
import oiw.OiwIdentifiers
import org.json.JSONObject
import params.JsonParams
import reporter.Reporter
import streams.StreamUtils
*/

abstract class u_2 {

    abstract fun A(flag: Boolean)

    abstract fun B(flag: Boolean)

    abstract fun G(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun r(filters: Array<InputFilter>?): Array<InputFilter>?

    abstract fun u(): Boolean

    companion object {

        /* waits on the Compose, Moloco, crypto, TikTok, okio and Facebook copies these members use (no caller in the build)
        @JvmField
        var a: androidx.compose.ui.graphics.vector.e_2? = null

        */
        @JvmStatic
        fun C(
            parent: FrameLayout, adChoiceLogo: AppCompatImageView, imageID: Int, fragment: BaseFragment<*>
        ) {
            parent.visibility = View.VISIBLE
            adChoiceLogo.setImageResource(imageID)
            // Seven keyframes are spread evenly over 2000 ms, about 333 ms per step: the logo
            // grows to full size, dips to 0.75, recovers, dips to 0.85 and settles at 1.
            val scaleXAnimator = ObjectAnimator.ofFloat(
                adChoiceLogo, "scaleX", 0f, 1f, .75f, 1f, .85f, 1f, 1f
            )
            scaleXAnimator.duration = 2000
            val scaleYAnimator = ObjectAnimator.ofFloat(
                adChoiceLogo, "scaleY", 0f, 1f, .75f, 1f, .85f, 1f, 1f
            )
            scaleYAnimator.duration = 2000
            val alphaAnimatorFadeOut = ObjectAnimator.ofFloat(adChoiceLogo, "alpha", 1f, 0f)
            alphaAnimatorFadeOut.duration = 500
            // Eleven keyframes give ten 200 ms steps, so the logo is fully opaque after the first
            // 200 ms and holds for the rest.
            val alphaAnimatorFadeIn = ObjectAnimator.ofFloat(
                adChoiceLogo,
                "alpha",
                0f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f
            )
            alphaAnimatorFadeIn.duration = 2000
            val animatorSet = AnimatorSet()
            // Scale and fade-in run together for 2000 ms, then the 500 ms fade-out follows, 2500
            // ms in total. The listener is attached after start, but the set runs asynchronously,
            // so it still receives the end callback.
            animatorSet.play(scaleXAnimator)
                .with(scaleYAnimator)
                .with(alphaAnimatorFadeIn)
                .before(alphaAnimatorFadeOut)
            animatorSet.start()
            animatorSet.addListener(
                FragmentLayoutHider(
                    fragment,
                    parent,
                    0,
                )
            )
        }

        @JvmStatic
        fun D(
            parent: FrameLayout, adChoiceLogo: AppCompatImageView, imageUrl: String, fragment: BaseFragment<*>
        ) {
            parent.visibility = View.VISIBLE
            // Glide loads the image asynchronously, so it may appear after the animation has
            // already started.
            Glide.with(adChoiceLogo).load(imageUrl).into(adChoiceLogo)
            val scaleXAnimator = ObjectAnimator.ofFloat(
                adChoiceLogo, "scaleX", 0f, 1f, .75f, 1f, .85f, 1f, 1f
            )
            scaleXAnimator.duration = 2000
            val scaleYAnimator = ObjectAnimator.ofFloat(
                adChoiceLogo, "scaleY", 0f, 1f, .75f, 1f, .85f, 1f, 1f
            )
            scaleYAnimator.duration = 2000
            val alphaAnimatorFadeOut = ObjectAnimator.ofFloat(adChoiceLogo, "alpha", 1f, 0f)
            alphaAnimatorFadeOut.duration = 500
            val alphaAnimatorFadeIn = ObjectAnimator.ofFloat(
                adChoiceLogo,
                "alpha",
                0f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f
            )
            alphaAnimatorFadeIn.duration = 2000
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleXAnimator)
                .with(scaleYAnimator)
                .with(alphaAnimatorFadeIn)
                .before(alphaAnimatorFadeOut)
            animatorSet.start()
            animatorSet.addListener(
                FragmentLayoutHider(
                    fragment,
                    parent,
                    1,
                )
            )
        }

        /* waits on the Compose, Moloco, crypto, TikTok, okio and Facebook copies these members use (no caller in the build)
        // Reads the whole stream into one trimmed string; returns null when reading fails.
        @JvmStatic
        fun E(stream: InputStream?): String? {
            var bufferedReader: BufferedReader? = null
            try {
                // A null stream makes the reader constructor throw, which is caught below, so the
                // result is null.
                bufferedReader = BufferedReader(InputStreamReader(stream, "UTF-8"))

                val stringBuilder = java.lang.StringBuilder()
                var line: String?
                while (true) {
                    line = bufferedReader.readLine()
                    if (line == null) {
                        break
                    }
                    stringBuilder.append(line)
                }
                // readLine drops line terminators, so lines are joined with no separator: "a\nb\n"
                // gives "ab". The trim removes spaces and control characters at both ends.
                return stringBuilder.toString().trim { it <= ' ' }
            } catch (t: Throwable) {
                com.tiktok.appevents.a_2.a(1, "HttpRequestUtil", t)
            } finally {
                StreamUtils.closeQuietly(bufferedReader)
            }
            return null
        }

        @JvmStatic
        fun F(value: Byte): String {
            val hexDigits = okio.internal.b_2.a
            // toInt() sign-extends a negative byte, so both indices are masked to 0..15; for the
            // byte -1 both indices are 15.
            return charArrayOf(
                hexDigits[value.toInt() shr 4 and 0x0f],
                hexDigits[value.toInt() and 0x0f]
            ).concatToString()
        }

        @JvmStatic
        fun a(name: String): Logger {
            return LoggerFactory.getLogger(name)
        }

        @JvmStatic
        fun d_2.b(): d_2 =
            when (this) {
                d_2.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                d_2.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                d_2.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                d_2.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR ->
                    d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
                    d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                d_2.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR,
                d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
                d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
                d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
                d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
                    this
            }

        @Composable
        @JvmStatic
        fun c(
            showSkipButton: Boolean,
            vastVideoProgress: p_2,
            modifier: Modifier = Modifier,
            color: Color,
        ) {
            val progressIndicatorPadding = 4.dp
            val animatedTargetProgress: MutableState<Float> = rememberSaveable { mutableStateOf(0f) }
            val currentProgress = when (vastVideoProgress) {
                is l_2 -> 100f
                is n -> if (vastVideoProgress.b != 0L) {
                    (vastVideoProgress.a_5.toDouble() / vastVideoProgress.b).toFloat()
                } else {
                    0f
                }
                is o_2, m -> 0f
            }
            // The target never falls below what was already shown, so the bar does not move
            // backwards when a lower progress value arrives.
            val targetProgress = max(currentProgress, animatedTargetProgress.value)
            val animatedProgress = remember { Animatable(targetProgress) }
            // The saved state follows the animated value, so after recreation the bar resumes from
            // where it was drawn.
            animatedTargetProgress.value = animatedProgress.value
            // Restarts whenever the progress or the skip-button flag changes; it animates only
            // while the skip button is shown and otherwise jumps straight to the target.
            LaunchedEffect(vastVideoProgress, showSkipButton) {
                if (showSkipButton) {
                    animatedProgress.animateTo(targetProgress)
                } else {
                    animatedProgress.snapTo(targetProgress)
                }
            }
            Box(
                modifier = modifier
                    .padding(progressIndicatorPadding)
                    .drawBehind {
                        // The stroke width equals the padding, so the line fits in the padded
                        // area. The end x is width * value / 100, e.g. 50 on a 200 px box ends at
                        // 100 px.
                        drawLine(
                            color = color,
                            start = Offset(0f, size.height / 2),
                            end = Offset(size.width * animatedProgress.value / 100f, size.height / 2),
                            strokeWidth = progressIndicatorPadding.toPx(),
                        )
                    },
            )
        }

        @JvmStatic
        fun d(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            // A byteCount of 0 returns true; ranges past either array's end throw
            // ArrayIndexOutOfBoundsException.
            for (index in 0 until byteCount) {
                if (a[index + aOffset] != b[index + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun d_2.e(): d_2 =
            when (this) {
                d_2.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                d_2.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                d_2.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                d_2.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR ->
                    d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
                d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
                d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
                d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
                d_2.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR ->
                    this
                d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR ->
                    d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
            }

        @JvmStatic
        fun ContentType.f(): Charset? {
            var charset: Charset? = null
            val charsetName = parameter("charset")
            if (charsetName != null) {
                try {
                    // Both an illegal and an unsupported name throw subclasses of
                    // IllegalArgumentException, so either one yields null instead of failing.
                    charset = Charset.forName(charsetName)
                } catch (e: IllegalArgumentException) {
                    charset = null
                }

            }
            return charset
        }

        @JvmStatic
        fun g(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun h(size: Long, offset: Long, byteCount: Long) {
            // Or-ing the two values gives a negative result whenever either is negative, so one
            // sign test covers both; size - offset is checked instead of offset + byteCount, which
            // could overflow a Long.
            if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount"
                )
            }
        }

        @JvmStatic
        fun i(minZoomLevel: Float, mediumZoomLevel: Float, maxZoomLevel: Float) {
            // The three levels must be strictly increasing; equal values are rejected.
            if (minZoomLevel >= mediumZoomLevel) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            }
            if (mediumZoomLevel >= maxZoomLevel) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }

        */
        @JvmStatic
        fun j(view: View): SourceObservable {
            return SourceObservable(view)
        }

        /* waits on the Compose, Moloco, crypto, TikTok, okio and Facebook copies these members use (no caller in the build)
        // Gzips the body; the result carries the bytes, the elapsed time and any errors.
        @JvmStatic
        fun k(body: String?): androidx.compose.ui.graphics.vector.a_2 {
            val start = SystemClock.elapsedRealtime()
            val responseBean = androidx.compose.ui.graphics.vector.a_2()
            if (TextUtils.isEmpty(body)) {
                responseBean.a = SystemClock.elapsedRealtime() - start
                responseBean.c = Exception("request body is empty")
                return responseBean
            }
            var gos: GZIPOutputStream? = null
            var baos: ByteArrayOutputStream? = null
            try {
                baos = ByteArrayOutputStream()
                gos = GZIPOutputStream(baos)
                gos.write(body!!.toByteArray(Charsets.UTF_8))
            } catch (t: Throwable) {
                // On a write error the bytes already buffered are still returned in b, alongside
                // the error in c.
                responseBean.c = t
            } finally {
                // The gzip trailer is only written when the stream closes, so gos must be closed
                // before baos is read, or the bytes would be a truncated gzip stream.
                StreamUtils.closeQuietly(gos)
                if (baos != null) {
                    try {
                        responseBean.b = baos.toByteArray()
                    } catch (t: Throwable) {
                        responseBean.d = t
                    }
                    StreamUtils.closeQuietly(baos)
                }
            }
            responseBean.a = SystemClock.elapsedRealtime() - start
            return responseBean
        }

        @JvmStatic
        fun l(
            url: String?,
            headers: ConcurrentHashMap<String, String>?,
            config: RequestConfig,
            contentLength: String?
        ): HttpsURLConnection {
            val uri = URL(url)
            val conn = uri.openConnection() as HttpsURLConnection
            conn.requestMethod = "POST"
            // -1 leaves the connection's default timeout in place.
            if (config.connectTimeout != -1) {
                conn.connectTimeout = config.connectTimeout
            }
            if (config.readTimeout != -1) {
                conn.readTimeout = config.readTimeout
            }
            conn.doInput = true
            conn.useCaches = false
            conn.doOutput = true
            // The length is passed in by the caller and must match the bytes later written, which
            // are gzip bytes when gzip is enabled.
            conn.setRequestProperty("Content-Length", contentLength)
            if (headers != null && !headers.isEmpty()) {
                for ((key, value) in headers) {
                    // Entries with an empty key or value are skipped rather than sent.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        conn.setRequestProperty(key, value)
                    }
                }
            }
            if (config.gzipEnabled) {
                // This only labels the body; the caller has to write an already compressed body,
                // such as the bytes from k.
                conn.setRequestProperty("Content-Encoding", "gzip")
            }
            // Once connected, request properties can no longer be changed, so all headers must be
            // set above.
            conn.connect()
            return conn
        }

        @JvmStatic
        fun kotlinx.io.l_2.m(byteCount: Long): Long {
            request(byteCount)
            // Skips at most what is buffered after the request, so the result is less than
            // byteCount when the source ends early.
            val toSkip = minOf(byteCount, s())
            buffer.skip(toSkip)
            return toSkip
        }

        @JvmStatic
        fun n(context: Context): String {
            // Double-checked: the lock is only taken while no GUID is held, and the check is
            // repeated inside it so two threads cannot each create one.
            if (com.facebook.appevents.j_2.a() == null) {
                synchronized(com.facebook.appevents.j_2.c()) {
                    if (com.facebook.appevents.j_2.a() == null) {
                        val storedGuid = context.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            0
                        ).getString("anonymousAppDeviceGUID", null)
                        if (!FensaTix.isObjectCrashing(com.facebook.appevents.j_2::class.java)) {
                            try {
                                com.facebook.appevents.j_2.f = storedGuid
                            } catch (t: Throwable) {
                                FensaTix.handleThrowable(com.facebook.appevents.j_2::class.java, t)
                            }
                        }
                        // Also true when the stored value was missing or the assignment above was
                        // skipped, so a new GUID is made in both cases.
                        if (com.facebook.appevents.j_2.a() == null) {
                            // Generate a new one and save it
                            val generatedGuid = UUID.randomUUID().toString() + "XZ"
                            if (!FensaTix.isObjectCrashing(com.facebook.appevents.j_2::class.java)) {
                                try {
                                    com.facebook.appevents.j_2.f = generatedGuid
                                } catch (t: Throwable) {
                                    FensaTix.handleThrowable(com.facebook.appevents.j_2::class.java, t)
                                }
                            }
                            // apply() writes in the background; the in-memory value is already set
                            // for this process.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("anonymousAppDeviceGUID", com.facebook.appevents.j_2.a())
                                .apply()
                        }
                    }
                }
            }
            // Throws IllegalStateException when no value could be assigned above.
            return checkNotNull(com.facebook.appevents.j_2.a())
        }

        @JvmStatic
        fun o(digestName: String): OidWithOptionalParams {
            // Names match exactly and are case-sensitive, e.g. "sha-256" is rejected. Each
            // identifier carries an explicit ASN.1 NULL parameter.
            return if (digestName == "SHA-1") {
                OidWithOptionalParams(
                    OiwIdentifiers.sha1,
                    AsnNull.INSTANCE
                )
            } else if (digestName == "SHA-224") {
                OidWithOptionalParams(
                    NistIdentifiers.sha224,
                    AsnNull.INSTANCE
                )
            } else if (digestName == "SHA-256") {
                OidWithOptionalParams(
                    NistIdentifiers.sha256,
                    AsnNull.INSTANCE
                )
            } else if (digestName == "SHA-384") {
                OidWithOptionalParams(
                    NistIdentifiers.sha384,
                    AsnNull.INSTANCE
                )
            } else if (digestName == "SHA-512") {
                OidWithOptionalParams(
                    NistIdentifiers.sha512,
                    AsnNull.INSTANCE
                )
            } else {
                throw IllegalArgumentException("unrecognised digest algorithm: $digestName")
            }
        }

        @JvmStatic
        fun p(id: OidWithOptionalParams): org.spongycastle.crypto.c_2 {
            val digAlgId = id.oid
            return if (digAlgId == OiwIdentifiers.sha1) {
                val digest = Sha1Digest()
                // The word arrays match the SHA-1 (80-word) and SHA-224 (64-word) message
                // schedules; reset runs after the assignment so the digest starts from its initial
                // state.
                digest.words = IntArray(80)
                digest.reset()
                digest
            } else if (digAlgId == NistIdentifiers.sha224) {
                val digest = Sha224Digest()
                digest.words = IntArray(64)
                digest.reset()
                digest
            } else if (digAlgId == NistIdentifiers.sha256) {
                Sha256Digest()
            } else if (digAlgId == NistIdentifiers.sha384) {
                Sha384Digest()
            } else if (digAlgId == NistIdentifiers.sha512) {
                Sha512Digest()
            } else {
                throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: $digAlgId")
            }
        }

        @JvmStatic
        fun q(effect: EdgeEffect): Float =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                androidx.core.widget.c_2.b(effect)
            } else {
                0f
            }

        @JvmStatic
        fun kotlinx.io.l_2.s(): Long = buffer.c

        // Builds the filled star icon once and caches it in [a].
        @JvmStatic
        fun t(): androidx.compose.ui.graphics.vector.e_2 {
            val cached = a
            if (cached != null) return cached
            val builder = androidx.compose.ui.graphics.vector.d_2("Filled.Star")
            val fill = androidx.compose.ui.graphics.p0_2(androidx.compose.ui.graphics.r_2.c)
            val pathNodes = arrayListOf(
                androidx.compose.ui.graphics.vector.l_2(12.0f, 17.27f),
                androidx.compose.ui.graphics.vector.k_2(18.18f, 21.0f),
                androidx.compose.ui.graphics.vector.s_2(-1.64f, -7.03f),
                androidx.compose.ui.graphics.vector.k_2(22.0f, 9.24f),
                androidx.compose.ui.graphics.vector.s_2(-7.19f, -0.61f),
                androidx.compose.ui.graphics.vector.k_2(12.0f, 2.0f),
                androidx.compose.ui.graphics.vector.k_2(9.19f, 8.63f),
                androidx.compose.ui.graphics.vector.k_2(2.0f, 9.24f),
                androidx.compose.ui.graphics.vector.s_2(5.46f, 4.73f),
                androidx.compose.ui.graphics.vector.k_2(5.82f, 21.0f),
                androidx.compose.ui.graphics.vector.h_2.c
            )
            androidx.compose.ui.graphics.vector.d_2.a(builder, pathNodes, fill)
            val icon = builder.b()
            a = icon
            return icon
        }

        @JvmStatic
        fun v(a: Float, b: Float, progress: Float): Float {
            // Not clamped: progress 0 gives a, 1 gives b, 0.25 with a = 10 and b = 20 gives 12.5,
            // and values outside 0..1 extrapolate.
            return (1 - progress) * a + progress * b
        }

        @JvmStatic
        fun w(result: androidx.compose.ui.graphics.vector.a_2?) {
            try {
                val params: JSONObject = JsonParams.create(null)
                JSON.putInt(params, "code", -1)
                // A null result throws here and is swallowed by the catch below.
                JSON.putLong(params, "duration", result!!.a)
                var errMsg = ""
                if (result.c != null) {
                    errMsg += (result.c as Throwable).message
                }
                JSON.putObject(
                    params,
                    "err_msg",
                    if (result.d != null) errMsg + "==" + (result.d as Throwable).message else errMsg
                )
                Reporter.get()
            } catch (t: Throwable) {
                // failures while reporting are ignored
            }
        }

        @JvmStatic
        fun x(
            effect: EdgeEffect,
            deltaDistance: Float,
            displacement: Float
        ): Float {
            // Before API 31 the pull is applied as a glow, and the whole delta is reported as
            // consumed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                androidx.core.widget.c_2.c(effect, deltaDistance, displacement)
            } else {
                androidx.core.widget.b_2.a(effect, deltaDistance, displacement)
                deltaDistance
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun y(stream: InputStream, buffer: ByteArray): Int {
            val required: Int = buffer.size
            var remaining: Int = required
            var pos = 0
            // Stops at end of stream, so the count may be below buffer.size; an empty buffer
            // returns 0 without reading.
            while (remaining > 0) {
                val read = stream.read(buffer, pos, remaining)
                if (read < 0) {
                    break
                }
                remaining -= read
                pos += read
            }
            return pos
        }

        @JvmStatic
        fun z(value: Int): Int {
            // Infix calls share one precedence and run left to right, so each term masks first and
            // then shifts. The result reverses the byte order, e.g. 0x11223344 becomes 0x44332211.
            return (value and 0xff shl 24)   // first byte
                .or(value and 0xff00 shl 8)           // second byte
                .or(value and 0xff0000 shr 8)         // third byte
                .or(value and -0x1000000 ushr 24) // fourth byte
        }
        */
    }
}
