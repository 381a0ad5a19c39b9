package com.briveto.app

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core2.AppGlobals
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvevel.app.R
import com.briveto.app.ui.login.LoginActivity

abstract class BaseBottomSheetFragment<VB : androidx.viewbinding.ViewBinding> : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    var binding: VB? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val heightRatio = 0.88f

    private var dismissCallback: BottomSheetDismissCallback? = null

    companion object {
        /**
         * Runs starter only for VIP users; everyone else is sent to the login screen, and starter
         * is not run.
         */
        fun <VB : androidx.viewbinding.ViewBinding> BaseBottomSheetFragment<VB>.requireLoginAndRun(starter: () -> Unit) {
            if (AppGlobals.isVipUser()) {
                starter()
            } else {
                startActivity(LoginActivity.loginIntent(requireContext()))
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            toString()
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentBottomSheetStyle)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is valid from here until onDestroyView nulls it; reading it outside that
        // window fails the non-null assertion.
        binding = inflateBinding(inflater, container)
        return binding!!.root
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    abstract fun setupViews()

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped and subscriptions cleared
        // to stop them reaching released views.
        binding = null
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics

        dialog.run {

            val bottomSheet = (this as com.google.android.material.bottomsheet.BottomSheetDialog)
            val bottomSheetView = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            val layoutParams = bottomSheetView?.layoutParams
            layoutParams?.apply {
                // The sheet takes 88% of the screen height, e.g. a 2000 px screen gives a 1760 px
                // sheet.
                height = (displayMetrics.heightPixels * heightRatio).toInt()
            }
            bottomSheetView?.layoutParams = layoutParams
            bottomSheetView?.setBackgroundResource(R.color.transparent)
            bottomSheet.window?.setGravity(Gravity.BOTTOM)

            val behavior = bottomSheet.behavior

            behavior.peekHeight = 0
            // The sheet opens fully expanded rather than partway up.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            dismissCallback?.let { behavior.removeBottomSheetCallback(it) }
            val callback = BottomSheetDismissCallback(behavior, this@BaseBottomSheetFragment)
            dismissCallback = callback
            behavior.addBottomSheetCallback(callback)
        }
    }


}
