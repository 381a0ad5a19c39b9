package com.briveto.app.ui.settings.account

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CommonDialogBinding
import com.briveto.app.BaseDialogFragment
import com.obvevel.app.R

/**
 * Asks before unlinking a sign-in account: the message the account screen sets, cancel (kind 0)
 * and confirm (kind 1, disabled when the account can't be unlinked). The listener pair carries the
 * account screen and the site for AccountUnbindClickListener.
 */
class UnbindConfirmDialog : BaseDialogFragment<CommonDialogBinding>() {
    private var text: String = ""
    var confirmEnabled = true
    var listener: Pair<Any, Any>? = null

    fun setMessage(text: String) {
        this.text = text
    }

    fun setDialogOnClickListener(pair: Pair<Any, Any>) {
        listener = pair
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CommonDialogBinding =
        CommonDialogBinding.bind(inflater.inflate(R.layout.dialog_common_two_layout, container, false))

    override fun setupViews() {
        val binding = binding!!
        binding.title.text = getString(R.string.account_unbind_dialog_title)
        binding.content.text = text
        binding.leftButton.text = getString(R.string.account_unbind_confirm)
        binding.leftButton.isEnabled = confirmEnabled
        binding.rightButton.text = getString(R.string.account_unbind_cancel)
        binding.leftButton.setOnClickListener(AccountUnbindClickListener(this, 1))
        binding.rightButton.setOnClickListener(AccountUnbindClickListener(this, 0))
    }
}
