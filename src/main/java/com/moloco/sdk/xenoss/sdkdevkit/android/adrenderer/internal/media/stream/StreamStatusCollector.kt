/*
 * Bridges a MediaStreamListener's callbacks to the channel behind its statusFlow. collectStatus
 * installs callbacks that forward each status with trySend, waits until the flow's collector goes
 * away, then clears them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal object StreamStatusCollector {
    /**
     * Clear all callbacks to prevent receiving further updates
     */
    fun clearListener(listener: MediaStreamListener) {
        listener.onStatus = null
        listener.onFinished = null
        listener.onError = null
    }

    fun sendFileStatus(channel: ProducerScope<MediaStreamStatus>, file: File) {
        val fileStatus = DownloadingStatus(file, Progress(0, 0))
        channel.trySend(fileStatus)
    }

    fun sendFileStatusWithRange(channel: ProducerScope<MediaStreamStatus>, file: File, range: Progress) {
        val fileStatus = DownloadingStatus(file, range)
        channel.trySend(fileStatus)
    }

    fun sendErrorType(channel: ProducerScope<MediaStreamStatus>, error: FileStatus) {
        // trySend never suspends, so callbacks may call these senders from plain code; because its
        // result is ignored, a status the channel refuses is dropped.
        channel.trySend(error)
    }

    fun sendFailure(channel: ProducerScope<MediaStreamStatus>, error: FailedStatus) {
        channel.trySend(error)
    }

    suspend fun collectStatus(listener: MediaStreamListener, channel: ProducerScope<MediaStreamStatus>) {
        // Each call replaces the listener's callbacks, so only the latest collector is fed, and
        // when any collector closes, all callbacks are cleared.
        listener.onStatus = { file, progress -> sendFileStatusWithRange(channel, file, progress) }
        listener.onFinished = { sendErrorType(channel, it) }
        listener.onError = { sendFailure(channel, it) }
        channel.awaitClose { clearListener(listener) }
    }
}
