package com.evbetor.app.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obvevel.app.R

/**
 * The pay page's list state shown while it holds no products: loading, empty, or an error with a retry button.
 */
class EmptyViewPay(context: Context) : LinearLayout(context) {
    enum class Status { LOADING, EMPTY, ERROR }

    private val progress = ProgressBar(context)
    private val message = TextView(context)
    private val retry = Button(context).apply { setText(R.string.pay_retry) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progress)
        addView(message)
        addView(retry)
    }

    /** An empty text leaves the status's own text. */
    fun setStatus(status: Status, icon: Int, text: String) {
        progress.visibility = if (status == Status.LOADING) View.VISIBLE else View.GONE
        retry.visibility = if (status == Status.ERROR) View.VISIBLE else View.GONE
        message.text = text.ifEmpty {
            context.getString(
                when (status) {
                    Status.LOADING -> R.string.pay_loading
                    Status.EMPTY -> R.string.pay_empty
                    Status.ERROR -> R.string.pay_error
                }
            )
        }
    }

    fun setRetryListener(listener: OnClickListener) {
        retry.setOnClickListener(listener)
    }
}
