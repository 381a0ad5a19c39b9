/*
 * Shows a title string in a dialog that is three quarters of the screen width, with one selected
 * flag applied to four views together. Both values come from the fragment arguments and are read
 * lazily, so the arguments must be set before the view is created. The action button hands this
 * dialog to ClickDispatcher with type 1, which dismisses it and records the click.
 */
package app.reader.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DescViewAllBinding
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment

/**
 * @Description  [阅读页查看内容弹框]
 */
class DescViewAllDialog : BaseDialogFragment<DescViewAllBinding>() {
    /**
     * Read once on first use; the !! throws if the "title" argument is missing.
     */
    val title: String by lazy { requireArguments().getString("title")!! }
    /**
     * Defaults to false when the "select" argument is absent.
     */
    val selectedState: Boolean by lazy { requireArguments().getBoolean("select") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 使用全屏主题创建对话框
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DescViewAllBinding.bind(
            inflater.inflate(
                R.layout.desc_view_all_dialog,
                container,
                false
            )
        )

    override fun setupViews() {

    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives an 810 px wide window, and the height follows
        // the content.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.75).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.descriptionText.text = title
        binding!!.actionButton.setOnClickListener(ClickDispatcher(this ,1))
        binding!!.backgroundView.isSelected = selectedState
        binding!!.descriptionText.isSelected = selectedState
        binding!!.actionButton.isSelected = selectedState
        binding!!.selectedIcon.isSelected = selectedState
    }

}
