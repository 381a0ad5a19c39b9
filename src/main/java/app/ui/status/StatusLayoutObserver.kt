/*
 * Drives a StatusLayout between content, empty and error states, and fills the views of those
 * states with text, images, listeners and a recommendation list. The show* setters with arguments
 * only change views inside a state, while showContent, showEmpty and showError switch which state
 * is shown, so callers pair the two. bindLifecycle registers this observer on an owner. On
 * ON_DESTROY it unregisters and drops the layout, after which every method does nothing.
 */
package app.ui.status

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R

import group.deny.app.widgets.StatusLayout
import group.deny.app.widgets.StatusLayout.State

class StatusLayoutObserver(var statusLayout: StatusLayout?) : LifecycleEventObserver {
    var lifecycleOwner: LifecycleOwner? = null
    fun showContent() {
        statusLayout?.setState(StatusLayout.State.CONTENT, false)
    }

    fun showEmpty() {
        statusLayout?.setState(StatusLayout.State.EMPTY, false)
    }

    fun showError() {
        statusLayout?.setState(StatusLayout.State.ERROR, false)
    }

    fun clearState() {
        statusLayout?.clearState()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Only updates the EMPTY state's text and image and does not switch to EMPTY. Each cast throws
     * if the view found is of another type.
     */
    fun showEmptyWithImage(
        image: Int,
        desc: String
    ) {
        statusLayout?.apply {
            (findStateView(State.EMPTY, R.id.state_empty_desc) as TextView).run {
                text = desc
            }
            (findStateView(State.EMPTY, R.id.state_empty_image) as ImageView).run {
                setImageResource(image)
            }
        }
    }

    fun showEmptyStyled(
        desc: String,
        image: Int,
        textColor: Int?
    ) {
        statusLayout?.apply {
            (findStateView(State.EMPTY, R.id.state_empty_desc) as TextView).run {
                text = desc
                // textColor must not be null here, or this throws NullPointerException. The empty
                // view's background is also made transparent.
                setTextColor(textColor!!)
            }
            (findStateView(State.EMPTY, R.id.state_empty_image) as ImageView).run {
                setImageResource(image)
            }
            findStateView(State.EMPTY, R.id.state_empty_view).run {
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Each call adds the given item decoration and touch listener again, so calling twice on the
     * same layout stacks them. Nested scrolling is turned off on the list, and the image is always
     * the fixed empty-state drawable.
     */
    fun showEmptyRecommend(
        desc: String,
        recommendTitle: String,
        layoutManager: GridLayoutManager,
        adapter: BaseQuickAdapter<*, *>,
        recommendListener: OnItemClickListener,
        spacingItemDecorationListener: RecyclerView.ItemDecoration?
    ) {
        statusLayout?.apply {
            (findStateView(State.EMPTY_RECOMMEND, R.id.state_empty_desc) as TextView).run {
                text = desc
            }
            (findStateView(State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title) as TextView).run {
                text = recommendTitle
            }
            val recommendView = (findStateView(State.EMPTY_RECOMMEND, R.id.state_empty_recommend) as RecyclerView).apply {
                isNestedScrollingEnabled = false
                setLayoutManager(layoutManager)
                setAdapter(adapter)
                spacingItemDecorationListener?.let { addItemDecoration(it) }
            }
            (findStateView(State.EMPTY_RECOMMEND, R.id.state_empty_image) as ImageView).run {
                setImageResource(R.drawable.img_list_empty_state)
            }
            recommendView.run {
                addOnItemTouchListener(recommendListener)
            }
        }
    }

    fun showRetryError(
        desc: String,
        retryListener: View.OnClickListener
    ) {
        // Has the same effect as showErrorWithRetry.
        showErrorWithRetry(desc, retryListener)
    }

    /**
     * Sets the error text, the fixed error image and the retry click listener, without switching
     * to the ERROR state.
     */
    fun showErrorWithRetry(
        desc: String,
        retryListener: View.OnClickListener
    ) {
        statusLayout?.apply {
            (findStateView(State.ERROR, R.id.state_error_desc) as TextView).run {
                text = desc
            }
            (findStateView(State.ERROR, R.id.state_error_image) as ImageView).run {
                setImageResource(R.drawable.img_error_state)
            }
            (findStateView(State.ERROR, R.id.state_error_retry) as TextView).run {
                setOnClickListener(retryListener)
            }
        }
    }

    /**
     * Changes only the error text.
     */
    fun showErrorMessage(desc: String) {
        statusLayout?.apply {
            (findStateView(State.ERROR, R.id.state_error_desc) as TextView).run {
                text = desc
            }
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Removes itself from the owner given to bindLifecycle, not from source. If bindLifecycle
        // was never called, lifecycleOwner is null and nothing is removed. Nulling statusLayout
        // releases the view and turns later calls into no-ops.
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }
}
