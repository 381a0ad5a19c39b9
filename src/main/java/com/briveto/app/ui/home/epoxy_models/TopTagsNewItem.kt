/*
 * Builds a horizontally scrolling row of tag buttons from recommend.tags, marks one of them
 * selected and reports the selected tag's appLink through listener. populateTags inflates one
 * button per tag, selects the first and scrolls back to the start. A click on an unselected button
 * moves the selection, reports that tag's link and scrolls so the button sits near the middle.
 * recommend must be assigned before populateTags runs, or reading it throws.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import binding.TopTagsNewBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.core2.AppGlobals
import kotlin.text.Regex
import app.model.StoreRecommend
import app.model.TopTag
import util.dpToPixelsFloat

/**
 * [FrameLayout] that contains the top tags (recommended shows categories)
 * on the homepage
 */
class TopTagsNewItem(context: Context) :  FrameLayout(context, null, 0) {

    /**
     * Inflated and attached to this layout on first access, so the child views exist as soon as
     * any method touches binding.
     */
    private val binding by lazy { TopTagsNewBinding.inflate(LayoutInflater.from(context), this, true) }
    lateinit var  recommend: StoreRecommend
    /**
     * Receives the appLink of the tag that becomes selected, both for the default selection in
     * populateTags and for clicks on an unselected tag; may be left null.
     */
    var listener: ((String?) -> Unit)? = null
    fun populateTags() {
        // Clearing first lets populateTags be called again without stacking buttons from an
        // earlier tag list.
        binding.homeCategoryContainer.removeAllViews()
        recommend.tags.forEach { tag ->
            val button = LayoutInflater.from(context).inflate(
                R.layout.item_home_toptag_new,
                binding.homeCategoryContainer,
                false
            )
            var tagName = tag.tagName
            // Outside the "zh" locale, names are title-cased and prefixed with '#', so "action
            // movie" becomes "#Action Movie" and "drama" becomes "#Drama". In "zh", and for empty
            // names, the text is shown unchanged.
            if (tagName.isNotEmpty() && AppGlobals.locale.language != "zh") {
                tagName = if (tagName.contains(" ")) {
                    // Capitalize every word, then drop the trailing separator
                    val builder = StringBuilder()
                    for (word in tagName.split(" ")) {
                        val capitalized = if (word.isNotEmpty()) {
                            word[0].toString().uppercase() + word.substring(1)
                        } else {
                            word
                        }
                        builder.append(capitalized)
                        builder.append(" ")
                    }
                    // Every word was followed by a space, so removing the last character drops
                    // only that trailing space: "Action Movie " becomes "Action Movie". Empty
                    // words from double spaces are appended unchanged, so the gap is kept.
                    Regex(".$").replaceFirst(builder.toString(), "")
                } else {
                    tagName[0].toString().uppercase() + tagName.substring(1)
                }
                tagName = "#$tagName"
            }
            button.findViewById<TextView>(R.id.tv_tag).text = tagName
            button.setOnClickListener { clickedView ->
                onTagClick(button, tag, clickedView)
            }
            binding.homeCategoryContainer.addView(button)
        }
        binding.homeCategoryContainer.isSelected = false
        // Index defaultIndex (0) is selected and reported only when at least one button was added.
        // With no tags, nothing is selected and listener is not called.
        if (binding.homeCategoryContainer.childCount > 0) {
            binding.homeCategoryContainer.getChildAt(defaultIndex).isSelected = true
            listener?.invoke(recommend.tags[defaultIndex].appLink)
        }
        // Posted to the view's message queue so the scroll runs after this pass has added the
        // buttons, not in the middle of it.
        post {
            scrollToStart()
        }
    }
    private fun onTagClick(clickedButton: View, tag: TopTag, clickedView: View) {
        // Clicking the tag that is already selected only records the click for analytics, and
        // listener is not called again.
        if (clickedButton.isSelected) {
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            return;
        }
        val clickedIndex =
            binding.homeCategoryContainer.indexOfChild(clickedButton)

        // After this loop exactly one child is selected, the one at the clicked index, and only
        // that tag's link is sent to listener.
        binding.homeCategoryContainer.forEachIndexed { index, child ->
            if (clickedIndex == index) {
                child.isSelected = true
                listener?.invoke(tag.appLink)
            } else {
                child.isSelected = false
            }
        }
        // Aims the scroll so the button's centre, shifted by 20dp, lines up with the scroll view's
        // centre. With a 60px offset, left 300, width 120 and scroll width 1000, this gives 300 +
        // 60 + 60 - 500 = -80.
        val paddingOffset = 20.dpToPixelsFloat().toInt()
        val newXPos =
            clickedButton.left + paddingOffset + clickedButton.width / 2 - binding.scrollView.width / 2

        if (binding.scrollView.x != newXPos.toFloat()) {
            post {
                scrollToPosition(newXPos)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
    }

    private fun scrollToPosition(xPos: Int) {
        binding.scrollView.smoothScrollTo(xPos, 0)
    }

    private fun scrollToStart() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    fun setPaddingTop(top: Int) {
        // The left padding is fixed at 12dp and the top is the given value, while right and bottom
        // are set to 0.
        val startPadding = 12.dpToPixelsFloat().toInt()
        binding.scrollView.setPadding(startPadding, top, 0, 0)
    }

    companion object {
        const val defaultIndex = 0
    }

}
