package com.bytedance.sdk.openadsdk.activity.single

import android.view.View
import app.actiondialog.ActionDialogContract
import app.deeplink.DeepLinkRouter
import com.briveto.app.ActionDialogDelegateFragment
import useraction.model.UserActionPopActionDetail

/**
 * The operation popups' clicks (the app's own merged listener), as ActionDialogDelegateFragment
 * builds them: kind 1 (action, page, fragment) is the popup's close: closing an exit popup lets
 * the page go, as the back key would have without it; kind 2 (fragment, detail, dialog) is its
 * button: the action's link opens through DeepLinkRouter and the popup closes (each popup tracks its own
 * click).
 */
class a_2(val a: Any, val kind: Int, val b: Any, val c: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val action = a as String
                val fragment = c as ActionDialogDelegateFragment
                if (action.startsWith("exit")) fragment.activity?.finish()
            }
            else -> {
                val fragment = a as ActionDialogDelegateFragment
                val detail = b as UserActionPopActionDetail
                DeepLinkRouter().openUrlFromSource(fragment.requireContext(), detail.action, detail.popPosition)
                (c as? android.app.Dialog)?.dismiss()
                (c as? androidx.fragment.app.DialogFragment)?.dismiss()
            }
        }
    }
}
