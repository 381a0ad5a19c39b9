/*
 * A two-button dialog whose title, message, button texts, left-button background and text color
 * come from lazy properties, each backed by a DialogArgSupplier with its own index. setupViews
 * copies these values into the binding and wires the buttons to DialogButtonClickListener with
 * indexes 0 and 1. newInstance stores only the non-null texts as arguments. onStart then sizes the
 * window to part of the screen width.
 */
package com.briveto.app.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.os.bundleOf

import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment

import app.binding.CommonDialogBinding

@SensorsDataIgnoreTrackAppViewScreen
class CommonTwoButtonDialog : BaseDialogFragment<CommonDialogBinding>() {
    var onDismissListener: (() -> Unit)? = null
    var dialogConfig: (() -> Any?)? = null

    /**
     * Each value is computed on first read, normally in setupViews, and stays fixed after that.
     */
    val title: String? by lazy(DialogArgSupplier(this, 0)) as Lazy<String?>
    val message: String? by lazy(DialogArgSupplier(this, 1)) as Lazy<String?>
    val confirm: String? by lazy(DialogArgSupplier(this, 2)) as Lazy<String?>
    val cancel: String? by lazy(DialogArgSupplier(this, 3)) as Lazy<String?>
    val bgRes: Int? by lazy(DialogArgSupplier(this, 4)) as Lazy<Int?>
    val textColor: Int? by lazy(DialogArgSupplier(this, 5)) as Lazy<Int?>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun setupViews() {
        val binding = binding!!

        binding.title.text = title
        binding.content.text = message

        // The left button carries the confirm text and the right button the cancel text.
        binding.leftButton.text = confirm
        binding.rightButton.text = cancel
        bgRes?.let { binding.leftButton.setBackgroundResource(it) }
        // A null color does nothing inside let, and 0 fails the test, so only a non-zero color
        // replaces the layout's text color.
        if (textColor == null || textColor != 0) {
            textColor?.let { binding.leftButton.setTextColor(it) }
        }

        binding.leftButton.setOnClickListener(DialogButtonClickListener(this, 0))

        binding.rightButton.setOnClickListener(DialogButtonClickListener(this, 1))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CommonDialogBinding {
        return CommonDialogBinding.bind(
            inflater.inflate(R.layout.dialog_common_two_layout, container, false)
        )
    }

    override fun onStart() {
        super.onStart()
        /**
         * 弹窗宽度为屏幕宽度的83%
         */
        val displayMetrics = requireContext().resources.displayMetrics
        val window: Window? = dialog?.window
        // On a screen 1080 px wide this gives 896 px; the height wraps the content.
        val width = (displayMetrics.widthPixels * 0.83f).toInt()
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * A dialog with these texts; a null one keeps its default (tips, no content, cancel, confirm).
         * [mask] is the callers' leftover of the optional arguments and changes nothing.
         */
        fun newInstance(mask: Int, title: String?, content: String?, left: String?, right: String?) =
            CommonTwoButtonDialog().apply {
                // Null pairs are dropped, so their keys are absent. Passing only a title and left
                // text gives a bundle with two keys.
                arguments = bundleOf(*listOf("dialog_title" to title, "dialog_content" to content,
                    "left_content" to left, "right_content" to right).filter { it.second != null }.toTypedArray())
            }
    }
}
