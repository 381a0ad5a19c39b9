package ads.config

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The screens' helpers for the soft keyboard, text sizes, the install time and the store listing. */
object AppStoreNavigator {

    /** Shows the keyboard for [view] (focusing it), or hides it. */
    fun setKeyboardVisible(view: View, visible: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            view.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun setSoftInputVisible(view: View, visible: Boolean) = setKeyboardVisible(view, visible)

    /** Ends (or starts) typing into [view]: the keyboard goes with it. */
    fun setEditing(view: View, editing: Boolean) {
        if (!editing) view.clearFocus()
        setKeyboardVisible(view, editing)
    }

    /** A view that took focus while typing isn't wanted: its keyboard is hidden. */
    fun handleInputFocus(view: View?) {
        if (view != null) setKeyboardVisible(view, false)
    }

    fun spToPixels(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /** When the app was first installed, in milliseconds. */
    fun readTimestamp(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

    /** Opens the listing of [packageName] in the store app [storePackage], or on the web without it. */
    fun openStore(context: Context, packageName: String, storePackage: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage(storePackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
