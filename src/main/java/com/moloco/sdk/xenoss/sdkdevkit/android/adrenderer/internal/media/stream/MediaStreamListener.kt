package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.flow.callbackFlow

/**
 * Holds the current media stream status and converts callback notifications into a reactive [statusFlow].
 */
class MediaStreamListener(initialStatus: DownloadingStatus) : MediaStreamSource {
    // Callbacks that feed statusFlow while it is being collected
    var onStatus: ((File, Progress) -> Unit)? = null
    var onFinished: ((FileStatus) -> Unit)? = null
    var onError: ((FailedStatus) -> Unit)? = null

    // Current state of the stream
    var status: MediaStreamStatus = initialStatus

    // Flow of status updates
    override val statusFlow = callbackFlow<MediaStreamStatus> {
        // Each collection installs its own callbacks. The current status is not emitted on start,
        // only later updates.
        StreamStatusCollector.collectStatus(this@MediaStreamListener, this)
    }

    fun reportError(error: FailedStatus) {
        // Status is stored first so readers see the failure even when no collector is attached and
        // onError is null.
        status = error
        onError?.invoke(error)
    }
}
