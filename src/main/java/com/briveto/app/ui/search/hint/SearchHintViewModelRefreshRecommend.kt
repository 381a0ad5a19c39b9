/*
 * Handles a Throwable by printing its stack trace, without rethrowing.
 */
package com.briveto.app.ui.search.hint

internal object SearchHintViewModelRefreshRecommend : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
