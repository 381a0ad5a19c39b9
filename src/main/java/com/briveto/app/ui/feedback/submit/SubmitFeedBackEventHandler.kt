package com.briveto.app.ui.feedback.submit

import io.reactivex.functions.Consumer

/** Kind 0: the text changed (the character count); any other: the submit finished (the upload dialog closes). */
class SubmitFeedBackEventHandler(private val fragment: SubmitFeedBackFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        SubmitFeedBackFunction(fragment, if (kind == 0) 0 else 1).invoke(value)
    }
}
