/*
 * Error callback for the bookshelf subscription in ReadLogFragment.onAttach; it only prints the
 * stack trace.
 */
package com.obvevel.app.ui.home.bookshelf.readlog

object ReadLogViewModelRequestBookshelfSubscribe2 : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    it.printStackTrace()
  }
}
