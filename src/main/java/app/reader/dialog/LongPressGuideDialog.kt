/*
 * Guide dialog for long-pressing text on the reading page. It uses a fullscreen dialog theme, and
 * its window is about 77% of the screen width with a height that wraps the content. Its only wired
 * control, the continue-reading text, gets ClickDispatcher type 0, which dismisses this dialog and
 * records the click.
 */
package app.reader.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReaderTipBinding
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment

/**
 * @Description  [长按阅读页文字弹窗指引Dialog]
 */
class LongPressGuideDialog : BaseDialogFragment<ReaderTipBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 使用全屏主题创建对话框
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReaderTipBinding.bind(inflater.inflate(R.layout.reader_long_press_guide_dialog, container, false))

    override fun setupViews() {
        binding!!.continueReadingText.setOnClickListener(ClickDispatcher(this ,0))
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives 1080 × 0.768 = 829.44, which is truncated to
        // 829 px.
        dialog?.window?.setLayout(
            (displayMetrics.widthPixels * 0.768).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
