/*
 * Turns ComponentResource results into UI updates for AccountSettingFragment, chosen by kind: kind
 * 0 handles linking a social account and other kinds handle unlinking. Each branch reads the
 * resource state as loading, success or error. On error, the text returned by b_2.Y for the error
 * code and message is shown as a toast.
 */
package com.briveto.app.ui.settings.account

import android.support.v4.media.session.b_2
import app.model.AccountInfo
import com.obvevel.app.R
import app.state.ComponentResource
import app.state.LoadState
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import util.ToastUtils

class AccountResultHandler(private val fragment: AccountSettingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        when (kind) {
            0 -> {
                val result = res as ComponentResource<*>
                val state: LoadState? = result.state
                // LoadingState2 and SuccessState are compared by equality, but ErrorState is
                // matched by type because its code and message are needed below.
                if (state == LoadingState2) {
                    fragment.mLoadingDialog.setMessage(fragment.getString(R.string.account_linking))
                    fragment.mLoadingDialog.show()
                } else if (state == SuccessState) {
                    fragment.mLoadingDialog.dismiss()
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.account_bind_success_toast))
                    // The data is cast to a list of AccountInfo without a check, so any other
                    // payload fails only later when the list is used.
                    fragment.setUpBindAccounts(result.data as List<AccountInfo>)
                } else if (state is ErrorState) {
                    fragment.mLoadingDialog.dismiss()
                    val context = fragment.requireContext()
                    val text = b_2.Y(context, state.code, state.message)
                    ToastUtils.showToast(fragment.requireContext(), text)
                }
            }
            else -> {
                val result = res as ComponentResource<*>
                val state: LoadState? = result.state

                // While an unbind is loading, nothing on screen changes.
                if (state == LoadingState2) {

                } else if (state == SuccessState) {
                    // After an unbind succeeds, the list is taken from the view model's accounts
                    // rather than from the result data.
                    fragment.setUpBindAccounts(fragment.getViewModel().accounts)
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.account_unbind_success_toast))
                } else if (state is ErrorState) {
                    val context = fragment.requireContext()
                    val text = b_2.Y(context, state.code, state.message)
                    ToastUtils.showToast(fragment.requireContext(), text)
                }
            }
        }
    }
}
