/*
 * Hosts the web page fragment full-screen and passes activity results on to it. onCreate takes the
 * page address from a deep link or an extra and reads two query parameters from it. It then adds
 * one fragment under a fixed tag, which onActivityResult later looks up by that same tag. openUrl
 * starts the activity with the address in the extra.
 */
package com.briveto.app.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.util.ComposeUtils

@SensorsDataIgnoreTrackAppViewScreen
class ExternalWebActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same tag that onCreate gives the fragment.
        val fragmentByTag = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragmentByTag != null && fragmentByTag is ExternalWebFragment) {
            fragmentByTag.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentByTag = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        // After recreation the fragment manager has already restored the fragment, so adding
        // another here would stack a second page.
        if (fragmentByTag != null && fragmentByTag.isAdded) {
            return
        }
        val data = this.intent.data
        // A launching URI wins even when it lacks a "url" parameter, which then ends up as ""; the
        // extra is read only when there is no URI.
        var str: String? = if (data != null) data.getQueryParameter("url") else this.intent.getStringExtra("url")
        if (str == null) {
            str = ""
        }
        val queryParameter: String? = Uri.parse(str).getQueryParameter("titlebar")
        val queryParameter2 = Uri.parse(str).getQueryParameter("source_book_id") ?: "0"
        val fragmentTransactionCreate =
            ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager)
        fragmentTransactionCreate.replace(
            android.R.id.content,
            ExternalWebFragment.newInstance(
                4,
                str,
                queryParameter2,
                queryParameter.toString() != "hide"
            ),
            "ExternalWebFragment"
        )
        fragmentTransactionCreate.commit()
    }

    companion object {
        /** The one way to open a web page in the app (the page's address in the "url" extra). */
        fun openUrl(context: Context, url: String) {
            context.startActivity(Intent(context, ExternalWebActivity::class.java).putExtra("url", url))
        }
    }
}
