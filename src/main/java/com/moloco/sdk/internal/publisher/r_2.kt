package com.moloco.sdk.internal.publisher

import android.content.Context
import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import group.deny.app.analytics.ReportUserInfoJob

/**
 * The app's platform values that every API request carries (AuthHeaderInterceptor): set once at
 * start. k LANG, e User-Agent, i APP_VERSION, j DEVICE_ID, l TIMEZONE, m_2 OPERATOR_INFO, f channel
 * (X-App-Fc), g media source, h build channel.
 */
object r_2 {
    @JvmField var k: String? = null
    @JvmField var e: String? = null
    @JvmField var i: String? = null
    @JvmField var j: String? = null
    @JvmField var l: String? = null
    @JvmField var m_2: String? = null
    @JvmField var f: String = ""
    @JvmField var g: String = ""
    @JvmField var h: String = ""

    /** Whether [link] is one the app's deep-link router opens: a web address or an lmxsapp link. */
    @JvmStatic
    fun L(link: String): Boolean = Uri.parse(link.trim()).scheme in setOf("http", "https", "lmxsapp")

    /** After a Facebook sign-in (login and account screens): the Facebook profile is read and reported (ReportUserInfoJob). */
    @JvmStatic
    fun Y(context: Context) {
        WorkManager.getInstance(context).beginUniqueWork(
            "ReportUserInfoJob", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ReportUserInfoJob::class.java).setInputData(workDataOf("type" to "facebook")).build(),
        ).enqueue()
    }
}
