package com.evbetor.app.ui.billing

import com.evbetor.app.widget.EmptyViewPay
import io.reactivex.functions.Consumer
import util.ToastUtils

/**
 * A failed product request: the list's state shows the error and its retry.
 */
class EventsConsumer(private val fragment: GooglePlayFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.mEmptyView.setStatus(EmptyViewPay.Status.ERROR, 0, ToastUtils.parseError(error).desc)
    }
}
