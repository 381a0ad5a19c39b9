package com.evbetor.app.ui.account.subscribe

import io.reactivex.functions.Consumer
import s0.j.a.e.e.m.u.b

/** The view model's messages (a failed load's error) as toasts. */
class ToastConsumer<T : String>(private val fragment: SubscribeRecordFragment) : Consumer<T> {
    override fun accept(message: T) {
        b.B1(fragment.requireContext(), message)
    }
}
