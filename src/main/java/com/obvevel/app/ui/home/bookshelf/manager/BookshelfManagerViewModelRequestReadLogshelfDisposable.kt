/*
 * Error callback that only prints the given throwable's stack trace.
 */
package com.obvevel.app.ui.home.bookshelf.manager

object BookshelfManagerViewModelRequestReadLogshelfDisposable : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    it.printStackTrace()
  }
}
