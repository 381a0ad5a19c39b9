package com.briveto.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R

abstract class BaseDialogFragment<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {
    var binding: VB? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Called after the fragment's own dismiss handling; when null, nobody else is told.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_DialogFragment)
        dialog.setCanceledOnTouchOutside(true) // 点击外部关闭
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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
        // The binding goes with the view, and subscriptions are cleared at the same time so none
        // outlive it.
        binding = null
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

}
