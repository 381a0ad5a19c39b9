package app.reader

import android.content.Intent
import android.view.Gravity
import android.view.View

import app.framework.common.ui.reader_group.ReaderEventListener

import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.reader.ReaderSettingView
import com.xm.analytics.SensorsEvents
import preferences.CharClasses

/**
 * There is one listener per button. The action code picks the behavior, and any unlisted action
 * applies theme 2.
 */
class ReaderSettingClickListener(
        val settingView: ReaderSettingView,
        val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // isEnabled holds the state before the toggle. The icon therefore shows normal
                // when system brightness turns off and selected when it turns on.
                val isEnabled = settingView.isSystemBrightness
                val seekbar = settingView.brightnessSeekBar
                settingView.isSystemBrightness = !isEnabled
                settingView.brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
                        if (isEnabled) R.drawable.ic_reader_brightness_normal else R.drawable.ic_reader_brightness_selected,
                        0,
                        0,
                        0
                )
                // The seek bar is usable only while system brightness is off. The listener
                // receives the new state together with the current progress.
                seekbar.isEnabled = !settingView.isSystemBrightness
                settingView.settingChangeListener?.applyReaderBrightness(settingView.isSystemBrightness, seekbar.progress)
            }
            1 -> {
                settingView.settingChangeListener?.applyReaderTheme(6)
            }
            2 -> {
                settingView.settingChangeListener?.applyReaderTheme(10)
            }
            3 -> {
                settingView.settingChangeListener?.applyReaderTheme(20)
            }
            4 -> {
                (settingView.menuListener as ReaderEventListener?)?.fragment?.run {
                    if (mAdapter.isEmpty) {
                        viewModel.updateAdFree(false)
                    }
                    mAdapter.notifyDataSetChanged()
                    // The chapter id is read after the possible catalog load, and the adapter is
                    // marked with it before the list scrolls there.
                    val currentChapter = binding!!.readerPageView.getMCurrentChapterItem()?.getChapterId() ?: 0
                    val position = indexOfChapter(currentChapter)
                    mAdapter.currentChapterId = currentChapter

                    mAdapter.notifyDataSetChanged()
                    binding!!.readerCatalog.setSelection(position)
                    /* waits on WelvaNoFragment's members of another version (reader: its menus, catalogue, login, fonts)
                    isFirstLoad = true
                    */
                    binding!!.readerDrawerLayout.openDrawer(Gravity.START)

                    toggleTopBar()
                }
            }
            5 -> {
                (settingView.menuListener as ReaderEventListener?)?.fragment?.run {
                    // Day mode (the button offering day while the night theme is on) restores the saved reader theme
                    // ("theme_id" in "reader_option", kept on the reader's pause). Night mode always uses "night_theme".
                    if(CharClasses.option!!.theme.isDark){
                        binding!!.readerSettingView.setTheme(CharClasses.preferences(requireContext()).getString("theme_id", "theme.4")!!)

                    }else{
                        binding!!.readerSettingView.setTheme("night_theme")
                    }

                }
            }
            6 -> {
                settingView.setMoreLayout(true)
                (settingView.menuListener as ReaderEventListener?)?.fragment?.run {
                    binding!!.readerSettingAddLibraryText.visibility = View.GONE
                    binding!!.readerSettingAutoRead.visibility = View.GONE
                }
            }
            7 -> {
                (settingView.menuListener as ReaderEventListener?)?.fragment?.run {
                    toggleTopBar()
                    Intent(requireContext(), BookDetailActivity::class.java).apply {
                        putExtra("book_id", bookId.toString())
                        // Request code 666 identifies this result when it comes back to the
                        // fragment's onActivityResult.
                        startActivityForResult(this,666)
                    }
                }
            }
            8 -> {
                with(settingView.fontProgress) {
                    // Steps the font size up by one, capped at progressMax.
                    setProgress(if (getProgress() < getProgressMax()) getProgress() + 1 else getProgressMax())
                }
            }
            9 -> {
                with(settingView.fontProgress) {
                    // Steps the font size down by one, never below 1.
                    setProgress(if (getProgress() > 1) settingView.fontProgress.getProgress() - 1 else 1)
                }
            }
            10 -> {
                /* waits on WelvaNoFragment's members of another version (reader: its menus, catalogue, login, fonts)
                (settingView.menuListener as ReaderEventListener?)?.fragment?.run {
                    // Auto reading stops before the event is tracked, and all tracked fields come
                    // from the current reading progress.
                    stopAutoReading()
                    val cbId = bookId.toString()
                    val ccId = viewModel.readingProgress().chapterId.toString()
                    // With no chapter detail, the code becomes 0 and the chapter counts as free
                    // (vip != 1) and as the last chapter (nextChapter is null).
                    val chapterCode = viewModel.readingProgress().chapterDetail?.chapterCode ?: 0

                    val isLastFree = viewModel.isLastFreeChapter()
                    val isFirstLocked = viewModel.isFirstLockedChapter()
                    val isFree = viewModel.readingProgress().chapterDetail?.vip != 1
                    val isLastChapter = viewModel.readingProgress().chapterDetail?.nextChapter == null
                    val properties = androidx.fragment.app.u0_2.D(cbId, "bookId", ccId, "chapterId")
                    properties.put("is_last_chapter", isLastChapter)
                    properties.put("book_id", cbId)
                    properties.put("chapter_id", ccId)
                    properties.put("chapter_code", chapterCode)
                    properties.put("is_last_free", isLastFree)
                    properties.put("is_first_locked", isFirstLocked)
                    properties.put("free", isFree)
                    // If sensorsDataApi is null, the event is silently dropped.
                    SensorsEvents.sensorsDataApi?.track("quit_auto_reading", properties)
                }
                */
            }
            else -> {
                settingView.settingChangeListener?.applyReaderTheme(2)
            }
        }
    }

}
