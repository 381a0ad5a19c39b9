/*
 * Hosts the book reader. It reads a book id, chapter id and source either from a deep-link URI or
 * from intent extras, then puts a fresh WelvaNoFragment with those arguments into the content
 * area. The back key goes through handleBackPress, a chain that may show an exit recommendation
 * dialog, an exit prompt from the base activity or an add-to-library dialog before the fragment
 * exits. Key events, activity results and focus changes are passed to that fragment, and a new
 * intent reloads it in place.
 */
package com.briveto.app.ui.reader

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import popup.DialogFactory
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import java.util.regex.Pattern
import systembars.SystemBarsHelper
import app.reader.dialog.ExitRecommendDialog

@SensorsDataIgnoreTrackAppViewScreen
class ReaderActivity : BaseActivity() {

    private var bookId: Int = 0
    private var chapterId: Int = 0
    private var autoAddLibrary: Boolean = false
    private var sourcePosition: String? = null
    private var skipCoverPage: Boolean = false
    /**
     * Kept only when a URI has no source_page; the extras path falls back to an empty string
     * instead.
     */
    private var sourcePage = "other"

    companion object {
        /** Opens [bookId] at [chapterId] (0: where the reader left off); loadReader reads the extras as strings. */
        @JvmStatic
        @JvmOverloads
        fun start(context: android.content.Context, bookId: Int, chapterId: Int = 0, source: String = "other") {
            context.startActivity(
                Intent(context, ReaderActivity::class.java)
                    .putExtra("book_id", bookId.toString())
                    .putExtra("chapter_id", chapterId.toString())
                    .putExtra("source_page", source)
            )
        }
    }

    /**
     * Stores the new intent first because loadReader reads getIntent(), then replaces the reader
     * fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadReader()
    }

    fun handleBackPress() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is WelvaNoFragment) {
            if (fragment.isReady()) {
                val viewBinding = fragment.binding!!
                // Recommendations apply when the book is already in the library, or when no native
                // page is shown and no add-to-library prompt is pending.
                val showExitRecommend =
                    (!viewBinding.readerPageView.isNativePageShown() && !fragment.viewModel.promptAddToLibrary) ||
                        fragment.viewModel.inLibrary
                if (showExitRecommend && fragment.viewModel.exitRecommendBooks != null) {
                    val recommendBooks = fragment.viewModel.exitRecommendBooks
                    if (recommendBooks != null && recommendBooks.list.isNotEmpty()) {
                        val exitRecommendBooks = fragment.viewModel.exitRecommendBooks
                        if (exitRecommendBooks != null &&
                            fragment.childFragmentManager.findFragmentByTag("ExitReaderRecommendDialog") == null
                        ) {
                            val bookId = fragment.bookId
                            // Falls back to 0 when the current chapter has no detail yet.
                            val chapterCode =
                                fragment.viewModel.mCurrentChapter.detail?.chapterCode ?: 0
                            val dialog = ExitRecommendDialog()
                            dialog.exitRecommendBooks = exitRecommendBooks
                            dialog.chapterCode = chapterCode
                            dialog.bookId = bookId
                            dialog.onExit = { fragment.exitReader() }
                            dialog.onClose = { dialog.dismiss() }
                            // Choosing a recommended book reopens this activity through start()
                            // with chapter 0 and source stop_read.
                            dialog.stateHolder = { id -> start(this, id, 0, "stop_read") }
                            val manager = fragment.childFragmentManager
                            // Mark the dialog as not dismissed and shown by us, as show() would do
                            try {
                                // A missing or inaccessible field is only logged; the dialog is
                                // still added below.
                                val declaredField = DialogFragment::class.java.getDeclaredField("mDismissed")
                                declaredField.isAccessible = true
                                declaredField.set(dialog, false)
                            } catch (e: NoSuchFieldException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                            try {
                                val declaredField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                                declaredField.isAccessible = true
                                declaredField.set(dialog, true)
                            } catch (e: NoSuchFieldException) {
                                e.printStackTrace()
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                            // Added by tag through a transaction rather than show(), allowing
                            // state loss, so it is committed even after state has been saved.
                            manager.beginTransaction()
                                .add(dialog, "ExitReaderRecommendDialog")
                                .commitAllowingStateLoss()
                        }
                        // Returns whenever recommendations are non-empty, even if the dialog is
                        // already showing, so the reader stays open.
                        return
                    }
                }
            }
            // Reached when recommendations do not apply or the list is empty.
            val activity = fragment.requireActivity() as BaseActivity
            if (fragment.viewModel.isPageLoading) {
                val isVipBook =
                    fragment.viewModel.isAdFreeActive() || fragment.viewModel.mCurrentChapter.detail?.vip == 0
                // While a page is loading, the base activity may show its own exit dialog; true
                // means it has taken the back press.
                if (activity.handleExitDialog(activity, appPage = isVipBook)) return
            }
            // Exits at once if the book is in the library or the fragment is not ready; otherwise
            // it asks first, but only when promptAddToLibrary is set.
            if (fragment.isReady() && !fragment.viewModel.inLibrary) {
                if (fragment.viewModel.promptAddToLibrary) {
                    val dialog = DialogFactory.create(
                        "", fragment.getString(R.string.dialog_message_exit),
                        fragment.getString(R.string.no), fragment.getString(R.string.add)
                    )
                    // The dialog shows the negative label on its positive button (onConfirm) and the positive on its negative one.
                    dialog.onConfirm = { fragment.exitReader() }
                    dialog.onCancel = { fragment.addToLibraryAndExit() }
                    // Returning here leaves the reader open until the user chooses in the dialog.
                    dialog.show(fragment.childFragmentManager, "AddToLibraryDialog")
                    return
                }
                fragment.exitReader()
            } else {
                fragment.exitReader()
            }
        }
        // Also runs after exitReader() and whenever the content fragment is not the reader, so
        // default back handling follows.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        loadReader()
    }

    /**
     * A URI in the intent takes precedence over extras; either way, a new fragment replaces the
     * current one with the parsed arguments.
     */
    fun loadReader() {
        val uri = intent.data
        if (uri != null) {
            // "/novel/read/123/456" gives book 123 and chapter 456, while "/novel/read/123" gives
            // chapter 0. find() matches anywhere in the URI. Ids beyond Int range throw
            // NumberFormatException.
            Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?")
                .matcher(uri.toString()).run {
                    if (find()) {
                        // Group 1 is required by the pattern, so it is never null after a
                        // successful find.
                        bookId = (group(1) ?: "0").toInt()
                        chapterId = group(2)?.toInt() ?: 0
                    }
                }
            // Only the value true is acted on; any other value keeps what an earlier intent set.
            uri.getQueryParameter("auto_add_library")?.let { addLibrary ->
                if (addLibrary == "true") autoAddLibrary = true
            }
            uri.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        } else {
            // Missing or non-numeric extras become 0.
            bookId = intent.getStringExtra("book_id")?.toIntOrNull() ?: 0
            chapterId = intent.getStringExtra("chapter_id")?.toIntOrNull() ?: 0
            sourcePage = intent.getStringExtra("source_page") ?: ""
            sourcePosition = intent.getStringExtra("source_position")
            skipCoverPage = intent.getBooleanExtra("skip_cover_page", false)
        }
        val fragment = WelvaNoFragment()
        fragment.arguments = bundleOf(
            "book_id" to bookId,
            "chapter_id" to chapterId,
            "add_library" to autoAddLibrary,
            "source_page" to sourcePage,
            "source_position" to sourcePosition,
            "skip_cover_page" to skipCoverPage
        )
        // commit() throws if it is called after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, "WelvaNoFragment")
            .commit()
    }

    /**
     * Forwards every result to the reader fragment found by its tag; nothing happens if that
     * fragment is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag("WelvaNoFragment") as? WelvaNoFragment)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here and routed to handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs for every key event, both down and up, and lets the reader fragment consume it by key
     * code before normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is WelvaNoFragment && fragment.onKeyUp(event.keyCode)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // Hides the system bars when focus returns, unless the reader settings view is
            // showing.
            if (fragment is WelvaNoFragment && fragment.binding!!.readerSettingView.isShown.not()) {
                SystemBarsHelper.hideSystemBars(fragment.requireView())
            }
        }
    }
}
