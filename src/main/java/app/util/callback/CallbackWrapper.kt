package app.util.callback

import accessibility.ViewCommand
import android.util.Log
import android.view.View
import androidx.datastore.preferences.protobuf.d_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.common.p_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider
import com.google.firebase.encoders.EncodingException
import com.briveto.app.ui.rewards.RewardsCallback
import com.vungle.ads.internal.ui.view.b_2
import com.vungle.ads.internal.ui.view.n
import encoding.EncoderConfig
import encoding.JsonEncoder
import events.EventCallback
import handlers.ItemCallback
import listing.ListCallback
import listing.ListController
import listing.LoadMoreAdapter
import listing.ResultCallback
import logging.Logging
import logs.LogRequest
import logs.LogResponse
import mapping.Mapper
import query.SearchCallback
import reactive.ValueConsumer
import reactive.ValueFunction
import records.Record
import records.RecordSource
import requests.HttpRequest
import streams.StreamSource
import transforms.Transformer
import transport.TransportBackend
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Implements several callback interfaces at once; [type] selects how [target] handles a call.
 */
class CallbackWrapper(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : ViewCommand,
    com.google.common.base.q_2<Any?, Any?>,
    ValueConsumer<Any?>,
    ValueFunction<Any?, Any?>,
    b_2,
    ScoreProvider<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun a(x: Float, y: Float) {
        n.a(target as n, x, y)
    }

    /**
     * Type codes not listed fall through to EventCallback. A target of a different class fails
     * with ClassCastException.
     */
    override fun accept(o: Any?) {
        when (type) {
            2, 3, 4 -> (target as ItemCallback).invoke(o)
            7 -> (target as RewardsCallback).invoke(o)
            11, 12, 13 -> (target as ResultCallback).invoke(o)
            16, 18, 20 -> (target as ListCallback).invoke(o)
            21, 22, 23, 24 -> (target as SearchCallback).invoke(o)
            else -> (target as EventCallback).invoke(o)
        }
    }

    override fun apply(o: Any?): Any? {
        return when (type) {
            1 -> {
                // the source only has to be present, the record passes through unchanged
                target as RecordSource
                o as Record?
            }
            5, 6 -> (target as Mapper).invoke(o) as StreamSource
            else -> (target as Transformer).invoke(o) as StreamSource
        }
    }

    /**
     * More data is marked as available before reloading, so load-more can fire again after the
     * reload.
     */
    override fun onRefresh() {
        val controller = target as ListController
        (controller.loadMoreAdapter.value as LoadMoreAdapter).setHasMoreData(true)
        controller.getLoader().reload()
    }

    @Throws(IOException::class)
    fun send(request: HttpRequest): d_2 {
        val backend = target as TransportBackend
        val url = request.url as URL
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), Log.INFO)) {
            // only the message is built, no log call is made
            String.format("Making request to: %s", url)
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is handed back to the caller along
        // with its Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The body is gzip-compressed to match the Content-Encoding header. Closing the gzip
            // stream writes its trailer before the connection stream closes.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val body = request.body as LogRequest
                    val config = backend.dataEncoder.a as EncoderConfig
                    val encoder = JsonEncoder(
                        BufferedWriter(OutputStreamWriter(stream)),
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    encoder.add(body)
                    encoder.finish()
                    encoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // Connection failures are reported as 500, while encoding and other I/O failures are
            // reported as 400. These catches must stay ahead of IOException, which would otherwise
            // take them.
            Logging.tag("CctTransportBackend")
            return d_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.tag("CctTransportBackend")
            return d_2(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.tag("CctTransportBackend")
            return d_2(400, null, 0L)
        } catch (e: IOException) {
            Logging.tag("CctTransportBackend")
            return d_2(400, null, 0L)
        }
        val responseCode = connection.responseCode
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode)
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return d_2(responseCode, URL(connection.getHeaderField("Location")), 0L)
        }
        // Any other non-200 status is returned with a wait time of 0.
        if (responseCode != 200) {
            return d_2(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // The server's nextRequestWaitMillis becomes the third field of the result.
                val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                return d_2(responseCode, null, waitMillis)
            }
        }
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // b is called only for a view that passes DrawerLayout.l and whose g value is not 2.
        // Otherwise false is returned and nothing happens.
        if (DrawerLayout.l(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view)
            return true
        }
        return false
    }

    override fun getScore(item: Any?): Int {
        val format = target as p_2
        val codecInfo = item as CodecInfo
        val mimeType = codecInfo.mimeType
        // The score is 0 unless the codec's mime type matches the format's m or its alternative
        // type. A matching codec scores 1 only if supportsFormat accepts the format.
        if (mimeType != format.m && mimeType != CodecUtil.alternativeMimeType(format)) {
            return 0
        }
        return if (codecInfo.supportsFormat(format, false)) 1 else 0
    }
}
