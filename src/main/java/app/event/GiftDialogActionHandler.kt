/*
 * Handles one GiftPackVoteDialog callback per instance, chosen by kind. Kinds 0 and 3 only
 * dismiss. Kind 2 opens GiftWallActivity for the book, then dismisses. Kinds 1, 4 and the rest
 * receive a ComponentResource. On SuccessState they may notify the dialog listener and dismiss. On
 * ErrorState they show a toast built from the error's code and message and leave the dialog open.
 */
package app.event

import android.content.Intent
import android.support.v4.media.session.b_2
import com.briveto.app.ui.gift.giftwall.GiftWallActivity
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils

// The kind selects which dialog callback this instance handles.
class GiftDialogActionHandler(val dialog: GiftPackVoteDialog, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                val state = o as ComponentResource<*>
                val status = state.state
                // Any state that is neither SuccessState nor ErrorState falls through both
                // branches, so nothing happens.
                if (status is SuccessState) {
                    // Only the pair's second element reaches the listener, converted through
                    // Number to an Int. A null pair skips the listener, but the dialog still
                    // dismisses.
                    val result = state.data as Pair<*, *>?
                    if (result != null) {
                        dialog.listener?.onSelected((result.second as Number).toInt())
                    }
                    dialog.dismiss()
                } else if (status is ErrorState) {
                    val error = state.state as ErrorState
                    ToastUtils.show(dialog.requireContext(), b_2.Y(dialog.requireContext(), error.code, error.message))
                }
            }
            2 -> {
                val context = dialog.requireContext()
                // toString on the id means a null id is sent as the text "null".
                val bookId = dialog.bookId.toString()
                val intent = Intent(context, GiftWallActivity::class.java)
                intent.putExtra("book_id", bookId)
                context.startActivity(intent)
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                val state = o as ComponentResource<*>
                val status = state.state
                if (status is SuccessState) {
                    // Unlike kind 1, a null result neither notifies the listener nor dismisses, so
                    // the dialog stays open.
                    val result = state.data as String?
                    if (result != null) {
                        dialog.listener?.onQueried(result)
                        dialog.dismiss()
                    }
                } else if (status is ErrorState) {
                    val error = state.state as ErrorState
                    ToastUtils.show(dialog.requireContext(), b_2.Y(dialog.requireContext(), error.code, error.message))
                }
            }
            else -> {
                val state = o as ComponentResource<*>
                val status = state.state
                if (status is SuccessState) {
                    if (state.data != null) {
                        throw ClassCastException()
                    }
                    dialog.dismiss()
                } else if (status is ErrorState) {
                    val error = state.state as ErrorState
                    ToastUtils.show(dialog.requireContext(), b_2.Y(dialog.requireContext(), error.code, error.message))
                }
            }
        }
    }

}
