package com.evbetor.app.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout

/** The old screens' list states over the main StatusLayout: loading, content, empty (with its action) and error (with retry). */
class StateHelper(private val layout: StatusLayout) {
    fun setClickEvent(onRetry: View.OnClickListener) {
        layout.findStateView(StatusLayout.State.ERROR, R.id.state_error_retry).setOnClickListener(onRetry)
    }

    fun setEmpty(image: Int, desc: String, action: String, onAction: View.OnClickListener) {
        (layout.findStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(image)
        (layout.findStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = desc
        layout.findStateView(StatusLayout.State.EMPTY, R.id.state_empty_view).apply {
            contentDescription = action
            setOnClickListener(onAction)
        }
    }

    /** Sets the error view's image and text, and its retry. */
    fun setupFailure(image: Int, desc: String, onRetry: View.OnClickListener) {
        (layout.findStateView(StatusLayout.State.ERROR, R.id.state_error_image) as ImageView).setImageResource(image)
        (layout.findStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = desc
        setClickEvent(onRetry)
    }

    fun showLoading() = layout.setState(StatusLayout.State.LOADING, false)
    fun showContent() = layout.setState(StatusLayout.State.CONTENT, false)
    fun showEmpty() = layout.setState(StatusLayout.State.EMPTY, false)

    /** Sets the empty view (as setEmpty) and shows it. */
    fun showEmpty(image: Int, desc: String, action: String, onAction: View.OnClickListener) {
        setEmpty(image, desc, action, onAction)
        showEmpty()
    }
    fun showError() = layout.setState(StatusLayout.State.ERROR, false)
}
