/*
 * Bridges an OkHttp asynchronous callback to a suspended coroutine, resuming the given
 * continuation once on every path. Network failures and unsuccessful codes resume with an
 * IOException, and a missing body resumes with the bare response. A body is read in 8192-byte
 * chunks, either into the supplied file or into an in-memory buffer. While writing to the file, a
 * state flow of bytes written drives a progress-logging coroutine on the client's IO dispatcher,
 * which is cancelled once reading ends.
 */
package com.unity3d.services.core.network.core

import com.unity3d.services.core.log.DeviceLog
import com.unity3d.services.core.network.model.HttpRequest
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.buffer
import okio.sink

public class ResponseCallback(
    private val continuation: CancellableContinuation<OkHttp3Client.RequestComplete>,
    private val client: OkHttp3Client,
    private val file: File,
    private val request: HttpRequest,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e) // Resume coroutine on failure
    }

    override fun onResponse(call: Call, response: Response) {
        // isSuccessful means a 200–299 code, so other codes close the response here and never
        // reach the body.
        if (!response.isSuccessful) {
            response.close()
            continuation.resumeWithException(IOException("Network request failed with code ${response.code}"))
            return
        }

        // Declared outside the try so the catch block can close the file stream and stop progress
        // logging.
        var openFileStream: BufferedSink? = null
        var progressJob: Job? = null
        try {
            val body = response.body
            if (body == null) {
                continuation.resume(OkHttp3Client.RequestComplete(response)) // Resume coroutine without a body
                return
            }
            val contentLength = body.contentLength()

            // A missing Cache-Control header makes the comparison null == false, which is false,
            // so the body is kept in memory.
            val buffer = Buffer()
            // Stream into the file only when the response may be cached
            val fileContentStream = if (response.header("Cache-Control")?.contains("no-cache") == false) {
                if (!file.exists()) {
                    file.createNewFile()
                }
                file.sink().buffer()
            } else {
                null
            }

            openFileStream = fileContentStream
            val downloadProgressState = if (fileContentStream != null) MutableStateFlow<Long>(0) else null
            // Maps bytes written to a whole percentage; for example, 4096 of 16384 bytes logs 25,
            // and the filter skips the initial 0.
            val cancelProgressLoggingJob = downloadProgressState?.let { stateFlow ->
                stateFlow
                    .asStateFlow()
                    .filter { it > 0 }
                    .map { downloaded ->
                        ((downloaded) / contentLength.toFloat() * 100).toInt()
                    }.onEach { progress ->
                        DeviceLog.debug("Downloaded $progress% of ${request.baseURL}")
                    }.launchIn(CoroutineScope(client.dispatchers.io))
            }
            progressJob = cancelProgressLoggingJob

            // Read the response body source
            val responseSource = body.source()

            // Write the response body to the buffer, logging progress as we go
            generateSequence {
                // Reads straight into the file sink's own buffer when present, so the flush moves
                // those bytes to disk; -1 marks end of stream.
                val read = responseSource.read(fileContentStream?.buffer ?: buffer, 8192)
                read.takeIf { it != -1L }
            }
                .takeWhile { it != null }
                .fold(0L) { acc: Long, read: Long? ->
                    read as Long
                    // acc is the running total, so reads of 8192 then 3000 publish 8192 and then
                    // 11192.
                    acc + read.also { fileContentStream?.flush() }.also { downloadProgressState?.value = acc + read }
                }

            fileContentStream?.close()
            cancelProgressLoggingJob?.cancel()

            // Close the response source and body to avoid resource leaks
            responseSource.close()
            body.close()


            // The result is the File when the body was written to it, otherwise the bytes held in
            // memory.
            val responseBody = if (fileContentStream != null) {
                file
            } else {
                buffer.readByteArray()
            }
            continuation.resume(
                OkHttp3Client.RequestComplete(
                    response,
                    responseBody
                )
            ) // Resume coroutine with the downloaded body
        } catch (e: IOException) {
            progressJob?.cancel()
            // runCatching keeps a close failure from preventing the continuation from resuming.
            runCatching { openFileStream?.close() }
            response.close()
            continuation.resumeWithException(e) // Resume with exception if something goes wrong
        }
    }
}
