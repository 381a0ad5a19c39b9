/*
 * Locks screens to portrait, routes the hardware back key through the back dispatcher, and lets
 * subclasses ask the ActionDialogDelegateFragment found by tag for an exit dialog.
 * handleExitDialog either forwards to showExitDialog or first tries the fragment's exit_from_free
 * or exit_from_vip action.
 */
package com.briveto.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.f0_2
import androidx.fragment.app.Fragment

abstract class BaseActivity : BaseConfigActivity() {
    /**
     * lazy caches the first lookup, including null, so a fragment added after the first access is
     * not seen through this property.
     */
    val delegateFragment by lazy {
        supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
    }
    private val backPressedCallback = f0_2(this, 1)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key goes to the back handlers (the activity's own finishes it unless an exit
        // dialog was shown; a screen's, registered later, comes first), and it always reports the
        // key as handled.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {

            onBackPressedDispatcher.onBackPressed()

            true
        } else
            super.onKeyDown(keyCode, event)
    }

    /**
     * @return 是否弹出退出提示对话框
     */
    fun handleExitDialog(
        activity: BaseActivity,
        freeExitOnly: Boolean = false,
        appPage: Boolean = false,
        showPopup: Boolean = false,
    ): Boolean {
        // Reads the delegate of the given activity, which need not be this one.
        val tag = activity.delegateFragment as? Fragment

        val delegateFragment =
            if (null != tag && tag is ActionDialogDelegateFragment) tag else null

        if (null != delegateFragment) {
            if (!showPopup) {
                return delegateFragment.showExitDialog(appPage)
            } else {


                val p = delegateFragment.pageName

                val source = delegateFragment.totoroApp().userActionData
                val savedShowPage = source?.pops?.get(p)

                val shown = if (p.isEmpty() || source == null || savedShowPage == null) {
                    false
                } else {
                    // With freeExitOnly true the page's exit_from_free action is tried, otherwise
                    // exit_from_vip.
                    val events = if (freeExitOnly) "exit_from_free" else "exit_from_vip"
                    delegateFragment.tryShowDialog(p, savedShowPage, events)
                }
                // The generic exit dialog is tried only when the specific one was not shown; a
                // freeExitOnly call whose exit_from_free window is open and never shown returns
                // true without trying exit.
                return shown || delegateFragment.showExitDialog(appPage)
            }
        }
        // Without a delegate fragment under that tag no dialog is shown.
        return false
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
