package com.briveto.app.ui.feedback.submit

import app.model.Message
import io.reactivex.functions.Consumer

/** The submit's result: success closes the screen, anything else shows the server's text. */
class SubmitFeedBackObserver(private val fragment: SubmitFeedBackFragment) : Consumer<Any> {
    override fun accept(value: Any) {
        SubmitFeedBackFragmentEnsureSubscribeCallback2(fragment).invoke(value as Message)
    }
}
