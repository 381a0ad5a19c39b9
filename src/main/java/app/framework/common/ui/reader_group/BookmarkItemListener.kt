/*
 * Handles three reader interactions for the fragment: a tap on a bookmark row jumps to that
 * chapter, a long press opens a confirmation dialog for removing it, and the toolbar's more item
 * opens a popup styled for the current page. Every handler runs in the fragment's scope, reading
 * and writing its binding, view model, popup layer and reader preferences. The menu handler
 * reports each item to the analytics helper, including items other than more.
 */
package app.framework.common.ui.reader_group

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.settings.CommonTwoButtonDialog

class BookmarkItemListener(private val fragment: WelvaNoFragment) : BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener, Toolbar.OnMenuItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(fragment) {
            // The non-null assertion throws if the adapter has no item at this position.
            val bookmark = mBookmarkAdapter.getItem(position)!!
            val chapterId = bookmark.chapterId
            // The drawer is closed and lastChapterId is recorded before the view model is asked to
            // jump to the bookmark's chapter and position.
            binding.drawerLayout.close()
            lastChapterId = chapterId
            viewModel.jumpToChapter(chapterId, bookmark.chapterPosition)
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        with(fragment) {
            // A detached fragment has no context, so no dialog is shown, but the press is still
            // consumed.
            if (context != null) {
                val dialog = CommonTwoButtonDialog.newInstance(
                    60,
                    getString(R.string.remove_bookmark_title),
                    getString(R.string.remove_bookmark_desc),
                    null,null
                )
                // The pressed row's position is passed to the dismiss listener together with a
                // constant 0.
                dialog.onDismissListener = FragmentDismissListener(this,position,0)
                dialog.show(childFragmentManager, "BookmarkDialog")
            }
        }
        // Returning true consumes every long press, so it is not also handled as a click.
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            if (item.itemId == R.id.more) {
                // When the current page is shielded, tapping more opens nothing, though the tap is
                // still tracked and consumed.
                if (!binding.readerPageView.currentPageShield) {
                    val tips: TextView = popupLayer.popup.contentView.findViewById(R.id.reader_menu_more_bookmark)
                    val drawable = ContextCompat.getDrawable(
                        requireContext(),
                        if (binding.readerPageView.currentBookmarkPosition.isNotEmpty()) R.drawable.ic_reader_more_menu_remove_bookmark
                        else R.drawable.ic_reader_more_menu_add_bookmark
                    )
                    drawable?.let {
                        // setCompoundDrawables draws with the drawable's own bounds, so they must
                        // be set first or the icon does not appear.
                        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                        tips.setCompoundDrawables(it, null, null, null)
                    }

                    tips.text =
                        if (binding.readerPageView.currentBookmarkPosition.isNotEmpty()) getString(R.string.reader_remove_bookmark)
                        else getString(R.string.reader_add_bookmark)
                    val toolbar = binding.toolbar
                    // The cast requires the theme background to be a ColorDrawable; any other
                    // drawable type throws here.
                    val tab =
                        readerPrefs().config.theme.getBackground(requireContext(), true) as ColorDrawable
                    // SRC_IN keeps the shape of the popup background and fills it with the theme
                    // color.
                    popupLayer.popup.contentView?.findViewById<View>(R.id.reader_more_view)?.background?.colorFilter =
                        PorterDuffColorFilter(tab.color, PorterDuff.Mode.SRC_IN)

                    popupLayer.popup.contentView?.findViewById<View>(R.id.reader_menu_more_bookmark)?.let { view ->
                        (view as TextView).setTextColor(
                            when {
                                // A marked page always gets the highlight color, whatever the
                                // theme; otherwise night mode picks the color.
                                binding.readerPageView.currentBookmarkPosition.isNotEmpty() -> ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_FF4D6A
                                )
                                readerPrefs().config.theme.isNight() -> ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_99fff
                                )
                                else -> ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_22162E
                                )
                            }
                        )
                    }

                    // The report entry ignores bookmark state and follows only the night or day
                    // theme.
                    popupLayer.popup.contentView?.findViewById<View>(R.id.reader_menu_more_report)?.let { view ->
                        (view as TextView).setTextColor(
                            when {
                                readerPrefs().config.theme.isNight() -> ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_99fff
                                )
                                else -> ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_22162E
                                )
                            }
                        )
                    }

                    val window: PopupWindow = popupLayer.popup
                    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // The popup wraps its content and drops below the toolbar, aligned to its end
                    // edge.
                    window.showAsDropDown(toolbar, 0, 0, Gravity.END)

                    binding.readerSettingView.setMoreLayout(false)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Every menu item is reported as handled.
        return true
    }
}
