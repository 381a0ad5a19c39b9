/*
 * Error callback that only prints the given throwable's stack trace.
 */
package com.obvevel.app.ui.home.bookshelf.readlog

object ReadLogViewModelRequestReadLogListSubscribe2 : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    it.printStackTrace()
  }
}
