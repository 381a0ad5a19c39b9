/*
 * In mode 0, sets a view's bottom padding to the navigation bar inset each time insets arrive,
 * keeping the other sides; other modes go to TestSuiteActivity.j.
 */
package app.framework.common.ui.reader_group

import android.os.Build
import android.view.View
import android.view.WindowInsets

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity

class InsetsPaddingListener(val mode: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return when (mode) {
            // Apply the bottom navigation bar inset as bottom padding.
            0 -> {
                // API 30 and up read the typed navigation-bar inset; older levels fall back to
                // systemWindowInsetBottom.
                val bottom = if (Build.VERSION.SDK_INT > 29) {
                    insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                } else {
                    insets.systemWindowInsetBottom
                }
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
            else -> TestSuiteActivity.j(v, insets)
        }
    }
}
