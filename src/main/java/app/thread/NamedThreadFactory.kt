/*
 * ThreadFactory whose type picks the source of each thread: 0 delegates to Util.b, and any other
 * value builds a plain Thread.
 */
package app.thread

import com.applovin.shadow.okhttp3.internal.Util
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
  val type: Int,
  val threadName: String,
  val daemon: Boolean,
) : ThreadFactory {
  override fun newThread(runnable: Runnable?): Thread {
    return when (type) {
      0 -> Util.b(threadName, daemon, runnable)
      else -> Thread(runnable, threadName).apply {
        isDaemon = daemon
      }
    }
  }
}
