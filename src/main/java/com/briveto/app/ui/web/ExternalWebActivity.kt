package com.briveto.app.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.support.ObservableHelpers
import app.util.ComposeUtils

@SensorsDataIgnoreTrackAppViewScreen
internal class ExternalWebActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentByTag = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragmentByTag != null && fragmentByTag is ExternalWebFragment) {
            fragmentByTag.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentByTag = supportFragmentManager.findFragmentByTag("ExternalWebFragment")
        if (fragmentByTag != null && fragmentByTag.isAdded) {
            return
        }
        val data = this.intent.data
        var str: String? = if (data != null) data.getQueryParameter("url") else this.intent.getStringExtra("url")
        if (str == null) {
            str = ""
        }
        val queryParameter = Uri.parse(str).getQueryParameter("titlebar")
        val queryParameter2 = Uri.parse(str).getQueryParameter("source_book_id") ?: "0"
        val fragmentTransactionCreate =
            ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager)
        fragmentTransactionCreate.replace(
            android.R.id.content,
            ObservableHelpers.newExternalWebFragment(
                4,
                str,
                queryParameter2,
                queryParameter.toString() != "hide"
            ),
            "ExternalWebFragment"
        )
        fragmentTransactionCreate.commit()
    }

    companion object
}
