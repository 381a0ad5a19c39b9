/*
 * Shows VipFragment as the whole content view and passes it the source page, exchange type, book
 * id and upgrade flag. Values come either from intent extras, as set by start, or from the
 * intent's data URI, which supplies only the source page and the upgrade flag. Both onCreate and
 * onNewIntent rebuild the fragment.
 */
package com.briveto.app.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.order.VipFragment
import app.util.ComposeUtils

@SensorsDataIgnoreTrackAppViewScreen
class VipActivity : BaseActivity() {
    @JvmField
    var exchangeType: String? = null

    @JvmField
    var bookId: String? = null

    /**
     * Stays "other" only when a data URI has no source_page query parameter; the extras path
     * overwrites it.
     */
    @JvmField
    var sourcePage: String = "other"

    fun showPaymentFragment() {
        val uri = intent.data
        if (uri == null) {
            val stringExtra = intent.getStringExtra("source_page")
            // A missing extra gives an empty string, not the "other" default.
            this.sourcePage = stringExtra ?: ""
            this.exchangeType = intent.getStringExtra("exchangeType")
            this.bookId = intent.getStringExtra("bookId")
        } else {
            // Only source_page is read from a URI; exchangeType and bookId keep whatever values
            // they already had.
            val sourcePage = uri.getQueryParameter("source_page")
            if (sourcePage != null) {
                this.sourcePage = sourcePage
            }
        }
        // With no URI the segment is "payment", so isUpgrade is false; a URI whose last segment is
        // "update" sets it to true.
        val lastPathSegment = uri?.lastPathSegment ?: "payment"
        val isUpgrade = lastPathSegment == "update"
        val fragmentManager = supportFragmentManager
        val transaction = ComposeUtils.createFragmentTransaction(fragmentManager, fragmentManager)
        val fragment: Fragment = VipFragment()
        fragment.arguments = bundleOf(
            Pair("is_upgrade", isUpgrade),
            Pair("source_page", this.sourcePage),
            Pair("exchangeType", this.exchangeType),
            Pair("bookId", this.bookId)
        )
        // Replacing in android.R.id.content means a repeated call swaps out the previous
        // VipFragment instead of stacking another one on top.
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen = true
        showPaymentFragment()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showPaymentFragment()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Opens the VIP page; [from] is the page it is opened from.
         */
        @JvmStatic
        fun start(context: Context, from: String, exchangeType: String? = null, bookId: String? = null) {
            // showPaymentFragment reads these extras back only when the intent carries no data
            // URI.
            context.startActivity(Intent(context, VipActivity::class.java).apply {
                putExtra("source_page", from)
                putExtra("exchangeType", exchangeType)
                putExtra("bookId", bookId)
            })
        }
    }
}
