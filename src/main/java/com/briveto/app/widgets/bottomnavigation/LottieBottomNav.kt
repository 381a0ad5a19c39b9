/*
 * Horizontal bottom navigation bar in which each item shows a Lottie animation, a text label and
 * an optional badge. setMenuItemList inflates one binding per NavMenuItem and tags each root with
 * its index, and taps reach setClickCallback through onItemClick. One checked index is tracked:
 * checking an item styles it and plays its animation, and the previous item is rewound and
 * restyled. The MenuClick listener hears new selections and repeat taps, but the selectedIndex
 * setter changes the item silently.
 */
package com.briveto.app.widgets.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.RenderMode
import com.obvevel.app.R
import binding.LottieMenuItemBinding
import navbar.MenuClick
import navbar.NavMenuItem

class LottieBottomNav(
    context: Context?,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    /**
     * Starts at 0 and is not reset by setMenuItemList, so the first build draws item 0 as active.
     */
    private var checkedIndex = 0
    var itemViews: ArrayList<LottieMenuItemBinding>? = null
    var menuItems: List<NavMenuItem>? = null
    private var listener: MenuClick = NoMenuClick

    /**
     * Requires newIndex to differ from checkedIndex, because the old item is reset after the new
     * one is styled and equal indexes would leave it cancelled at frame 0. The style fields used
     * here match the isActive branches in setMenuItemList.
     */
    private fun setChecked(newIndex: Int) {
        val newItem = menuItems!![newIndex]
        val newBinding = itemViews!![newIndex]
        val newStyle = newItem.style
        if (newStyle != null) {
            newBinding.label.setTextColor(newStyle.b)
        }
        if (newStyle != null) {
            newBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, newStyle.d.toFloat())
        }
        newBinding.lottie.playAnimation()

        val prevBinding = itemViews!![this.checkedIndex]
        val prevItem = menuItems!![this.checkedIndex]
        // Cancelling alone would leave the icon on its current frame, so progress is also set back
        // to the first frame.
        prevBinding.lottie.cancelAnimation()
        prevBinding.lottie.setProgress(0.0f)
        val prevStyle = prevItem.style
        if (prevStyle != null) {
            prevBinding.label.setTextColor(prevStyle.c)
        }
        if (prevStyle != null) {
            prevBinding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, prevStyle.e.toFloat())
        }
        this.checkedIndex = newIndex
    }

    private fun setClickCallback(newIndex: Int) {
        val newItem = menuItems!![newIndex]
        // A tap on the checked item is reported only as onMenuClick, which also keeps setChecked
        // from running with equal indexes.
        if (newIndex == checkedIndex) {
            listener.onMenuClick(newIndex)
            return
        }
        setChecked(newIndex)
        listener.onMenuSelected(newIndex)
    }

    var selectedIndex: Int
        get() = checkedIndex
        set(index) {
            val list = itemViews
            // Does nothing before setMenuItemList or with an empty list. Values are clamped: with
            // 3 items, 7 becomes 2 and -1 becomes 0. If the clamped value equals checkedIndex,
            // nothing changes.
            if (list != null && !list.isEmpty() && checkedIndex != index) {
                val newIndex =
                    if (index < 0) 0 else if (index >= itemViews!!.size) itemViews!!.size - 1 else index
                if (newIndex != checkedIndex) setChecked(newIndex)
            }
        }

    fun setCallback(callback: MenuClick?) {
        // A null callback falls back to NoMenuClick, so listener calls need no null check.
        listener = callback ?: NoMenuClick
    }

    fun setBadgeNumber(menuItemIndex: Int, badgeNumber: String) {
        val list = menuItems
        // The bound is checked against menuItems but the index is used on itemViews, and
        // setMenuItemList fills both to the same length. Empty text hides the badge with GONE.
        if (list != null && menuItemIndex >= 0 && menuItemIndex < list!!.size) {
            val binding = itemViews!![menuItemIndex]
            binding.badge.text = badgeNumber
            binding.badge.visibility = if (badgeNumber.isNotEmpty()) VISIBLE else GONE
        }
    }

    init {
        super.setOrientation(LinearLayout.HORIZONTAL)
        super.setGravity(Gravity.CENTER)
    }

    /**
     * Any requested gravity becomes CENTER, and setOrientation below always forces HORIZONTAL.
     */
    override fun setGravity(gravity: Int) {
        super.setGravity(Gravity.CENTER)
    }

    override fun setOrientation(orientation: Int) {
        super.setOrientation(LinearLayout.HORIZONTAL)
    }

    fun setMenuItemList(menuItemList: List<NavMenuItem>) {
        menuItems = menuItemList
        // Rebuilds the whole bar, and the old children are removed only after every new binding
        // exists.
        val arrayList: ArrayList<LottieMenuItemBinding> = ArrayList(menuItemList.size)
        arrayList.clear()
        itemViews = arrayList
        var index = 0
        for (newItem in menuItems!!) {
            val isActive = checkedIndex == index
            // With attachToRoot false, the root gets this LinearLayout's layout params without
            // being added yet.
            val inflatedView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_lottie_bottom_navigation, this, false)
            val si = LottieMenuItemBinding.bind(inflatedView)
            val label = si.label
            val root = si.root
            val lottie = si.lottie
            val appearance = newItem.style
            label.typeface = null

            val labelText = appearance?.f ?: null
            // The text size is only applied when the item has styled label text
            if (labelText != null) {
                val labelTextSize = if (appearance != null) {
                    if (isActive) appearance.d else appearance.e
                } else null
                if (labelTextSize != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize.toFloat())
                }
            }

            label.text = labelText
            val labelColor = appearance?.let {
                if (isActive) it.b else it.c
            }
            if (labelColor != null) {
                label.setTextColor(labelColor)
            }
            lottie.setRenderMode(RenderMode.HARDWARE)
            val source = newItem.source
            // With a source, the icon starts at frame 0 and plays once when it is checked.
            if (source != null) {
                lottie.setAnimation(newItem.animation)
                lottie.setProgress(0.0f)
                lottie.setRepeatCount(0)
            }
            val layoutParams = lottie.layoutParams
            val size = newItem.iconSize
            layoutParams.height = size
            layoutParams.width = size
            lottie.setLayoutParams(layoutParams)
            // The tag holds the item's position for the shared onItemClick.
            root.tag = index
            root.setOnClickListener { onItemClick(this, it) }
            val list = itemViews
            if (list != null) {
                list.add(si)
            }
            index++
        }
        removeAllViews()
        for (binding in itemViews!!) {
            addView(binding.getRoot())
        }
        invalidate()
    }

    private object NoMenuClick : MenuClick {
        override fun onMenuSelected(newIndex: Int) {}
        override fun onMenuClick(menuItemId: Int) {}
    }

    companion object {
        @JvmStatic
        fun onItemClick(lottieBottomNav: LottieBottomNav, view: View) {
            lottieBottomNav.setClickCallback((view.tag as Int).toInt())
        }
    }
}
