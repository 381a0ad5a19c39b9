/*
 * Reacts to an error-report subscription response by hiding the dialog's loading indicator, then
 * on success toasts a confirmation and closes the dialog.
 */
package com.evbetor.app.ui.reader.dialog

import com.obvevel.app.R
import com.shared.app.base.common.helper.util.AppUtils
import com.elritix.domain.model.Message

internal class SetupCallbackReference(private val receiver: ErrorReportDialog) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        receiver.mLoadingDialog.dismiss()
        // 200 means the subscription request was accepted
        if (message.code == 200) {
            AppUtils.showToast(
                receiver.context,
                receiver.context.getString(R.string.error_report_error_sub_success)
            )
            receiver.dismiss()
        } else {
            // Any other code toasts the message's own desc text and leaves the dialog open.
            AppUtils.showToast(receiver.context, message.desc)
        }
    }
}
