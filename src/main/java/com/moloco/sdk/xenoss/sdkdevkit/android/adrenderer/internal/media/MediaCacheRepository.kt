/*
 * Reports where the media for a video URL stands in the on-disk cache, and keeps a cache directory
 * under a size limit. streamVideo first gets a directory from resolveStorageDir. resolveStorageDir
 * tries mediaCacheLocationProvider.b(), falls back to c(), and turns a final failure into a
 * FailedStatus. streamVideo then checks the file for the URL, then a listener stored for that URL,
 * and otherwise reports a download at its initial progress. deleteIfOversized works on whichever
 * directory it is given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import androidx.compose.ui.text.font.a_2
import com.moloco.sdk.internal.Failure
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.Success
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.DownloadingStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.FailedStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.FileStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamOptions
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.FileWalkDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import util.fileName

private const val TAG = "MediaCacheRepository"

// Total cache size at which the cache directory is cleared
private const val MAX_CACHE_SIZE_BYTES = 200L * 1024 * 1024

internal class MediaCacheRepository(
    private val mediaConfig: MediaConfig,
    private val legacyMediaDownloader: LegacyMediaDownloader,
    private val chunkedMediaDownloader: ChunkedMediaDownloader,
    private val mediaCacheLocationProvider: a_2,
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    private val pendingRequests = ConcurrentHashMap<String, Deferred<File?>>()
    private val activeUrls = HashSet<String>()
    /**
     * Keyed by URL; streamVideo returns the stored listener's current status when the cached file
     * is missing or incomplete.
     */
    private val listeners = ConcurrentHashMap<String, MediaStreamListener>()

    init {
        CoroutineScope(Dispatchers.IO)
    }

    fun streamVideo(url: String): MediaStreamStatus {
        val storageDir = resolveStorageDir()
        if (storageDir is Failure) return storageDir.value

        val dir = (storageDir as Success).value
        val targetFile = File(dir, url.fileName())

        // The finished-file check comes first, so a complete file is reported as FileStatus even
        // if a listener for the URL still holds an older status.
        if (targetFile.exists() && chunkedMediaDownloader.isFullyDownloaded(targetFile)) {
            return FileStatus(targetFile)
        }

        val listener = listeners[url]
        if (listener != null) {
            return listener.status
        }
        return DownloadingStatus(targetFile, StreamOptions.initialProgress)
    }

    fun resolveStorageDir(): Result<File, MediaStreamStatus> {
        val storageDir = mediaCacheLocationProvider
        val result = storageDir.b()
        // The fallback c() is consulted only when b() fails; if it fails too, its error, not
        // b()'s, is the one logged and mapped.
        val bestDir = if (result is Failure) {
            mediaCacheLocationProvider.c()
        } else {
            result
        }
        return when (bestDir) {
            is Success -> Success(bestDir.value)
            is Failure -> {
                MolocoLogger.warn(
                    TAG,
                    "Failed to retrieve storageDir with error code: ${bestDir.value.errorCode}"
                )
                // Maps the provider's code to a media error: 101 gives STORAGE_ERROR_CODE_101,
                // while 7 gives STORAGE_ERROR_OTHER; the result stays a Failure either way.
                when (bestDir.value.errorCode) {
                    100 -> Failure(FailedStatus(MediaErrorType.STORAGE_ERROR_CODE_100))
                    101 -> Failure(FailedStatus(MediaErrorType.STORAGE_ERROR_CODE_101))
                    102 -> Failure(FailedStatus(MediaErrorType.STORAGE_ERROR_CODE_102))
                    else -> Failure(FailedStatus(MediaErrorType.STORAGE_ERROR_OTHER))
                }
            }
        }
    }

    // Deletes the whole directory once the total size of its files reaches the limit
    fun deleteIfOversized(file: File) {
        // Sums length() over every entry the walk visits, the root included; if walking throws,
        // the error is logged and nothing is deleted.
        val totalSize = try {
            file.walk(FileWalkDirection.TOP_DOWN).map { it.length() }.sum()
        } catch (e: Exception) {
            MolocoLogger.error(TAG, e.toString(), e)
            return
        }
        // Reaching exactly 209,715,200 bytes already qualifies, for example files of 150 MiB and
        // 50 MiB; the root directory itself is removed too, and a thrown deletion error is only
        // logged.
        if (totalSize >= MAX_CACHE_SIZE_BYTES) {
            try {
                file.deleteRecursively()
            } catch (e: Exception) {
                MolocoLogger.error(TAG, e.toString(), e)
            }
        }
    }
}
