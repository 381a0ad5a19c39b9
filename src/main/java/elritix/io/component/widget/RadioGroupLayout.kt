/*
 * Keeps one checked id over a tree of compound buttons: the buttons are found once after inflation
 * and wired to setChecked, and each later check walks the tree again to set every button before
 * the listener hears of a change.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

/**
 * A radio group whose buttons may sit at any depth inside it (rows of buttons): checking one unchecks the others,
 * and the listener hears the newly checked id.
 */
class RadioGroupLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int)
    }

    private var listener: OnCheckedChangeListener? = null
    /**
     * Stays NO_ID until a button is checked in the layout or setChecked runs.
     */
    private var checkedId = View.NO_ID

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only buttons present at inflation get this click listener; buttons added later are still
        // set by setChecked but don't call it when tapped.
        buttons(this).forEach { button ->
            if (button.isChecked) checkedId = button.id
            button.setOnClickListener { setChecked(button.id) }
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setChecked(id: Int) {
        buttons(this).forEach { it.isChecked = it.id == id }
        // An id equal to the current one still re-sets each button but skips the listener, so
        // tapping the same button twice reports it once.
        if (checkedId != id) {
            checkedId = id
            listener?.onCheckedChanged(this, id)
        }
    }

    /**
     * Depth first in child order, so nested rows are searched as deeply as they go.
     */
    private fun buttons(group: ViewGroup): List<CompoundButton> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap {
            when (it) {
                is CompoundButton -> listOf(it)
                is ViewGroup -> buttons(it)
                else -> emptyList()
            }
        }
}
