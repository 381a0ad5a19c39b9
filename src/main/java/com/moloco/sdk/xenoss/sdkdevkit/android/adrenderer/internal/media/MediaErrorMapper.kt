/*
 * Holds shared media defaults and turns exceptions into MediaError values; the private constructor
 * and abstract modifier leave the companion as the only usable part.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

internal abstract class MediaErrorMapper private constructor() {

    internal companion object {
        @JvmField
        val defaultConfig = MediaConfig(500 * 1024, false, 1.0)

        /**
         * Branch order matters: UnknownHostException, SocketException and SSLHandshakeException
         * are all IOExceptions, so they are tested first, and an SSLHandshakeException maps to
         * SSL_HANDSHAKE_EXCEPTION rather than IO_EXCEPTION.
         */
        @JvmStatic
        fun Exception.toMediaError(): MediaError = when (this) {
            is UnknownHostException -> MediaErrorType.UNKNOWN_HOST_EXCEPTION
            is SocketException -> MediaErrorType.SOCKET_EXCEPTION
            is SSLHandshakeException -> MediaErrorType.SSL_HANDSHAKE_EXCEPTION
            is IOException -> MediaErrorType.IO_EXCEPTION
            is SecurityException -> MediaErrorType.SECURITY_EXCEPTION
            is MediaException -> MediaErrorType.MEDIA_EXCEPTION
            is NumberFormatException -> MediaErrorType.NUMBER_FORMAT_EXCEPTION
            else -> MediaErrorType.OTHER_EXCEPTION
        }
    }
}
