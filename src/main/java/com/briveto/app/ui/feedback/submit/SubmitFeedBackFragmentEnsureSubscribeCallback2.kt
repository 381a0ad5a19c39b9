/*
 * Acts as a Function1 callback bound to a SubmitFeedBackFragment receiver, and reacts to the
 * server's Message after a submit.
 */
package com.briveto.app.ui.feedback.submit

import android.app.Activity.RESULT_OK
import app.model.Message
import com.obvevel.app.R
import kotlin.jvm.internal.FunctionReferenceImpl
import util.ToastUtils

internal class SubmitFeedBackFragmentEnsureSubscribeCallback2(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        SubmitFeedBackFragment::class.java,
        "setupCallBack",
        "setupCallBack(Lcom/elritix/domain/model/Message;)V",
        0
    ),
    Function1<Message, Any?> {
    override fun invoke(p1: Message): Any? = run {
        val fragment = receiver as SubmitFeedBackFragment
        // Only code 200 counts as success. It shows the reply or plain success text, depending on
        // isReply, then returns RESULT_OK to the caller and closes the activity.
        if (p1.code == 200) {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(if (fragment.isReply) R.string.feed_back_reply_success else R.string.feed_back_success)
            )
            fragment.requireActivity().setResult(RESULT_OK)
            fragment.requireActivity().finish()
        } else {
            // Any other code shows the server's desc text, and the screen stays open.
            ToastUtils.showToast(fragment.requireContext(), p1.desc)
        }
    }
}
