package com.elritix.data

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom.xml): the test JVM's default uncaught-exception handler, which on a device Android's runtime
 * installs before the app starts (Robolectric installs none). It prints a thread's uncaught exception as Android logs it.
 * The analytics SDK that the app starts hands such an exception to the handler it found before it, and with none it ends
 * the JVM with exit code 10 and prints nothing (a surefire fork that "terminated without saying goodbye").
 */
class UncaughtExceptionReport : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            e.printStackTrace()
        }
    }
}
