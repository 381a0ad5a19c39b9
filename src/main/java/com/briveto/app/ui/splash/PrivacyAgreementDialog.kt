/*
 * Shows the privacy agreement as a fixed-width, non-cancelable dialog whose agree and disagree
 * buttons and highlighted link text are wired up in onViewCreated. The dialog is built in
 * onCreateDialog, its view is inflated in onCreateView, and its window is sized in onStart.
 */
package com.briveto.app.ui.splash

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.PrivacyBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.ui.home.HomeBackKeyListener
import links.LinkClickListener
import org.json.JSONObject
import text.markup.RichTextParser
import app.util6.CommonUtils
import app.util6.ObjectHolder

class PrivacyAgreementDialog : DialogFragment(), ScreenAutoTracker {

    lateinit var mBinding: PrivacyBinding

    /**
     * Holds the ObjectHolder that SplashFragment sets before showing the dialog; nothing in this
     * class reads it.
     */
    var listener: ObjectHolder? = null

    override fun getScreenUrl() = "privacy_agreement"
    /**
     * Reports the same name as the screen url for analytics tracking.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "privacy_agreement")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(this.requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false) // 设置提示框不可取消
            setCanceledOnTouchOutside(false) // 设置提示框之外不可点击
            setOnKeyListener(HomeBackKeyListener(1))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so reading it before this assignment throws.
        mBinding = PrivacyBinding.bind(
            layoutInflater.inflate(R.layout.dialog_privacy_agreement, null, false)
        )
        return mBinding.root
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Sized here because the dialog's window exists only after onCreateDialog; the width is
        // 300 dp converted to pixels and the height wraps the content.
        window?.setLayout(CommonUtils.dpToPixels(300), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 同意
        mBinding.privacyAgree.setOnClickListener(SplashClickListener(this, 0))
        // 反对&不同意
        mBinding.privacyDisagree.setOnClickListener(SplashClickListener(this, 1))
        //“用户服务协议”高亮可点显示处理
        val parser = RichTextParser(getString(R.string.splash_privacy_desc))
        parser.parse()
        parser.listener = LinkClickListener(this, 22)
        // LinkMovementMethod is needed for the clickable spans in the parsed description to
        // receive taps.
        mBinding.privacyDesc.movementMethod = LinkMovementMethod.getInstance()
        mBinding.privacyDesc.text = RichTextParser.buildSpannable(parser, requireContext())
    }
}
