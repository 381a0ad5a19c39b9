/*
 * Applies one reader-screen UI change to a WelvaNoFragment when run. Modes 0 to 8 each have their
 * own branch, and any other value shows the auto-reading controls. Most branches set the
 * visibility of the top panel, its mask, the bottom panel and its buttons through
 * fragment.binding. Mode 4 shows a one-time tip popup, and mode 7 lets the screen turn off. All
 * state lives in the fragment, so each action is a separate instance.
 */
package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.View
import com.obvevel.app.R
import popup.FragmentPopup

// Toggles reader panels; the action is selected by mode.
class ReaderVisibilityTask(
    @JvmField val fragment: WelvaNoFragment,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = fragment
                // The check comes before any binding access because binding is read with !! and
                // the panels belong to the fragment's view.
                if (fragment.isViewDestroyed()) {
                    return
                }
                fragment.binding!!.readerTopPanel.visibility = View.GONE
                fragment.binding!!.readerTopMask.visibility = View.GONE
            }

            // Hides the bottom panel along with its add-to-library and auto-read buttons, and
            // leaves the top panel as it is.
            1 -> {
                val fragment = fragment
                if (fragment.isViewDestroyed()) {
                    return
                }
                fragment.binding!!.readerSettingAddLibraryText.visibility = View.GONE
                fragment.binding!!.readerSettingAutoRead.visibility = View.GONE
                fragment.binding!!.readerBottomPanel.visibility = View.GONE
            }

            2 -> {
                val fragment = fragment
                // Shows the top panel and its mask, which undoes modes 0 and 5. Mode 6 does the
                // same.
                fragment.binding!!.readerTopPanel.visibility = View.VISIBLE
                fragment.binding!!.readerTopMask.visibility = View.VISIBLE
            }

            3 -> {
                val fragment = fragment
                // The text shows only while the book is not in the library; for example,
                // isInLibrary true gives GONE.
                fragment.binding!!.readerSettingAddLibraryText.visibility =
                    if (!fragment.readerViewModel().isInLibrary) View.VISIBLE else View.GONE
                fragment.binding!!.readerSettingAutoRead.visibility = View.VISIBLE
                fragment.binding!!.readerSetting.setMoreLayout(false)
                fragment.binding!!.readerBottomPanel.visibility = View.VISIBLE
            }

            4 -> {
                val fragment = fragment
                if (fragment.isViewDestroyed()) {
                    return
                }
                // The auto-reading tip is shown only once.
                if (fragment.settingsViewModel().repository.local.prefs.getBoolean("reader_setting_pop_tip", false)) {
                    return
                }
                // The flag is written before inflating and showing, so the tip stays hidden on
                // later runs even if those steps throw.
                fragment.settingsViewModel().repository.local.prefs.putBoolean("reader_setting_pop_tip", true)

                val popView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.layout_auto_reading_tip_pop, null)
                val popup = FragmentPopup(fragment)
                popup.configure(androidx.compose.runtime.r1_2(2, fragment, popView))
                popup.prepare()
                // The shown popup stays referenced from the fragment.
                fragment.autoReadTipPopup = popup
                popup.show()
            }

            5 -> {
                val fragment = fragment
                if (fragment.isViewDestroyed()) {
                    return
                }
                fragment.binding!!.readerTopPanel.visibility = View.GONE
                fragment.binding!!.readerTopMask.visibility = View.GONE
            }

            6 -> {
                val fragment = fragment
                fragment.binding!!.readerTopPanel.visibility = View.VISIBLE
                fragment.binding!!.readerTopMask.visibility = View.VISIBLE
            }

            7 -> {
                val fragment = fragment
                if (fragment.isViewDestroyed()) {
                    return
                }
                // Only keepScreenOn changes here; panel visibility is untouched.
                fragment.binding!!.readerPage.keepScreenOn = false
            }

            8 -> {
                val fragment = fragment
                if (fragment.isViewDestroyed()) {
                    return
                }
                // Hides both panels at once, like modes 0 and 1 together, except that the top mask
                // keeps its state.
                fragment.binding!!.readerTopPanel.visibility = View.GONE
                fragment.binding!!.readerSettingAddLibraryText.visibility = View.GONE
                fragment.binding!!.readerSettingAutoRead.visibility = View.GONE
                fragment.binding!!.readerBottomPanel.visibility = View.GONE
            }

            else -> {
                // Any mode outside 0 to 8 lands here. Both panels show, and the setting view swaps
                // its settings text and display section for the auto-reading view.
                val fragment = fragment
                fragment.binding!!.readerTopPanel.visibility = View.VISIBLE
                fragment.binding!!.readerSettingAddLibraryText.visibility = View.GONE
                fragment.binding!!.readerSettingAutoRead.visibility = View.GONE

                val settingView = fragment.binding!!.readerSetting
                settingView.settingsText.visibility = View.GONE
                settingView.displayRoot.visibility = View.GONE
                settingView.autoReadingView.visibility = View.VISIBLE
                fragment.binding!!.readerBottomPanel.visibility = View.VISIBLE
            }
        }
    }
}
