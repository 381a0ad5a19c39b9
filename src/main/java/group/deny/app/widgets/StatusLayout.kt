package group.deny.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvevel.app.R

/**
 * Switches between its content (the children given in XML, if any) and one state view at a time:
 * loading, empty, empty with recommendations, or error. Each state view is inflated the first
 * time it is needed and stays for reuse, so texts and listeners set on it are kept. It starts in
 * LOADING, or in the state its layout names (app:startState); CONTENT hides every state view and
 * leaves the layout see-through.
 */
class StatusLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    enum class State(val layoutId: Int) {
        CONTENT(0),
        LOADING(R.layout.status_layout_loading),
        EMPTY(R.layout.status_layout_empty),
        EMPTY_RECOMMEND(R.layout.status_layout_empty_recommend),
        ERROR(R.layout.status_layout_error)
    }

    var state: State = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout).run {
        State.values()[getInt(R.styleable.StatusLayout_startState, State.LOADING.ordinal)].also { recycle() }
    }
        private set

    private val stateViews = HashMap<State, View>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        setState(state, false)
    }

    /**
     * Shows [newState]. With [animate] the state view fades in.
     */
    fun setState(newState: State, animate: Boolean) {
        state = newState
        val shown = if (newState == State.CONTENT) null else stateView(newState)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isStateView = stateViews.containsValue(child)
            child.visibility = when {
                child === shown -> VISIBLE
                isStateView -> GONE
                newState == State.CONTENT -> VISIBLE
                else -> GONE
            }
        }
        if (animate && shown != null) {
            shown.alpha = 0f
            shown.animate().alpha(1f).setDuration(200L).start()
        }
    }

    fun showLoading() {
        setState(State.LOADING, false)
    }

    fun clearState() {
        setState(State.CONTENT, false)
    }

    /** The view with [id] inside the view of [state], inflating that view if it isn't yet. */
    fun findStateView(state: State, id: Int): View = stateView(state).findViewById(id)

    fun getStateView(state: State, id: Int): View = findStateView(state, id)

    private fun stateView(state: State): View = stateViews.getOrPut(state) {
        LayoutInflater.from(context).inflate(state.layoutId, this, false).also {
            it.visibility = GONE
            addView(it)
        }
    }
}
