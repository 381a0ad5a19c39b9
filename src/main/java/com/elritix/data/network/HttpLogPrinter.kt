package com.elritix.data.network

import okhttp3.logging.HttpLoggingInterceptor
import java.io.PrintStream

/**
 * The message text is never written anywhere.
 */
object HttpLogPrinter : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Messages are dropped; the stream is only read.
        val out: PrintStream = System.out
    }
}
