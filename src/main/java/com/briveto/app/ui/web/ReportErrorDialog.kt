/*
 * A dialog for writing an error report about a web page, with an optional screenshot, which is
 * sent through MessageViewModel. The page URL and the screenshot path come from the fragment
 * arguments. setupViews wires Rx streams on the views: typing updates a character counter, the
 * checkbox shows or hides the screenshot preview, close dismisses the dialog, and submit calls
 * sendMessage. The view model's sendState is observed on the main thread; each emission shows a
 * toast with the returned Message's desc and dismisses the dialog on SuccessState. Subscriptions
 * passed to autoDispose are collected in the base class's disposables, and onResume sizes the
 * window.
 */
package com.briveto.app.ui.web

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.support.SourceObservable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment
import app.binding.ReportErrorBinding
import app.model.Message
import app.state.SuccessState
import app.state.ComponentResource
import ui.textevent.TextViewObservable
import ui.textevent.TextViewAfterTextChangeEvent
import util.ToastUtils
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class ReportErrorDialog : BaseDialogFragment<ReportErrorBinding>() {

    /**
     * Read lazily from the arguments; a missing "web_url" becomes an empty string and is still
     * passed to sendMessage.
     */
    private val webUrl by lazy {
        arguments?.getString("web_url") ?: ""
    }

    /**
     * The same path is loaded by Glide for the preview and turned into a File on submit; a missing
     * argument becomes an empty string.
     */
    private val photoFile by lazy {
        arguments?.getString("photo_file") ?: ""
    }

    /**
     * The factory builds MessageViewModel with no arguments; because this fragment is the owner,
     * ViewModelProvider returns the stored instance when one already exists instead of calling the
     * factory again.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageViewModel() as T
        })[MessageViewModel::class.java]
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ReportErrorBinding {
        return ReportErrorBinding.bind(
            inflater.inflate(R.layout.dialog_web_report_error, container, false)
        )
    }

    /**
     * Registers a subscription in the base class's disposables collection, so it is released along
     * with that collection.
     */
    private fun Disposable.autoDispose() {
        disposables.add(this)
    }

    override fun setupViews() {
        //消息字数输入框
        TextViewObservable(binding!!.reportErrorEditInput, 0)
            .doOnNext {
                // A null editable counts as zero characters.
                val input = (it as TextViewAfterTextChangeEvent).editable?.length ?: 0
                //  SpannableString的最终文本为  "1/500"
                val s = "%s/500".format(input)
                //  使用SpannableString样式化文本内容
                val spBuilder = SpannableStringBuilder(s)
                // The span covers only the digits, because s.length - 4 drops the "/500" suffix;
                // for 12 characters s is "12/500" and the span covers "12". At zero characters the
                // counter keeps its default colour.
                if (input > 0) {
                    //  为input部分做颜色变化
                    spBuilder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                        0,
                        s.length - 4,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                //  更新UI
                binding!!.errorCountText.text = spBuilder
            }.map { (it as TextViewAfterTextChangeEvent).editable?.isEmpty() ?: false }
            .doOnNext { }
            .subscribe()

        //加载截图
        Glide.with(binding!!.webReportScreenshot)
            .load(photoFile)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding!!.webReportScreenshot)

        //监听附加截图的 Checkbox 点击事件
        SourceObservable(binding!!.webReportErrorCb)
            .subscribe {
                // Read from the checkbox on each click, so the preview follows the box's current
                // state.
                binding!!.webReportScreenshot.visibility =
                    if (binding!!.webReportErrorCb.isChecked) View.VISIBLE
                    else View.GONE
            }
            .autoDispose()

        //  点击关闭按钮
        SourceObservable(binding!!.reportClose)
            .subscribe {
                dismiss()
            }
            .autoDispose()
        //  点击发送按钮
        SourceObservable(binding!!.submit)
            .subscribe {
                // Leading and trailing whitespace is trimmed before sending.
                val message =
                    binding!!.reportErrorEditInput.text.toString().trim()
                val isCheckScreenshot = binding!!.webReportErrorCb.isChecked
                if (isCheckScreenshot) {
                    // A blank photo path maps to a null File, so a checked box with no screenshot
                    // sends the same arguments as an unchecked one.
                    viewModel.sendMessage(message, webUrl, photoFile.takeIf { it.isNotBlank() }?.let(::File))
                } else {
                    viewModel.sendMessage(message, webUrl, null)
                }

            }.autoDispose()


        //监听是否发送成功
        viewModel
            .sendState
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                //提示用户发送信息
                val data = (it as ComponentResource<*>).data as Message?
                ToastUtils.show(
                    requireContext(),
                    data?.desc
                )
                //如果消息发送成功
                if ((it as ComponentResource<*>).state == SuccessState) {
                    //退出此 Dialog
                    dismiss()
                }
            }
            .subscribe()
            .autoDispose()


    }

    /**
     * 此函数设置此 Dialog 的宽度
     */
    override fun onResume() {
        super.onResume()
        // Width is 83% of the display width, for example 1080 px gives 896 px; height wraps the
        // content.
        dialog?.window?.setLayout(
            (requireContext().resources.displayMetrics.widthPixels * 0.83).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

}
