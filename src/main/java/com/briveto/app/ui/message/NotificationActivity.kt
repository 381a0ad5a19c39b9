/*
 * Hosts a NotificationFragment for one message type, read from fragmentType, in the content frame
 * under the tag NotificationFragment. A deep link whose path holds /notification/<name> also
 * starts a further instance with the type mapped from that name. On back, the activity returns the
 * shown type as result 2020 when the fragment is ready and not on type 2, then finishes.
 */
package com.briveto.app.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import com.briveto.app.ValueSupplier
import app.util.ComposeUtils

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity : BaseActivity() {

    private val fragmentType by lazy(ValueSupplier(this, 8))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        val uri = intent.data
        if (uri != null) {
            // Takes the path segment after notification: /app/notification/follow/12 gives follow
            // and so type 4, and names not listed give 2.
            val regex = Regex("/notification/([^/]+)")
            val matcher = regex.toPattern().matcher(uri.path ?: "")
            if (matcher.find()) {
                val type = matcher.group(1)
                val typeNum = when (type) {
                    "system" -> 1
                    "comment" -> 3
                    "follow" -> 4
                    "writer" -> 5
                    else -> 2
                }
                // This instance still carries on below and shows its own fragment for
                // fragmentType.
                startActivity(Intent(this, NotificationActivity::class.java).apply {
                    putExtra("type", typeNum)
                })
            }
        }
        val fragmentManager = supportFragmentManager
        val transaction = ComposeUtils.beginTransaction(fragmentManager, fragmentManager)
        // fragmentType must yield a Number.
        val type = (fragmentType as Number).toInt()
        val fragment = NotificationFragment()
        fragment.arguments = bundleOf("type" to type)
        transaction.replace(android.R.id.content, fragment, "NotificationFragment")
        transaction.commit()

    }

    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentByTag("NotificationFragment") ?: return
        if (fragment !is NotificationFragment) {
            return
        }
        // Type 2 (the overview) returns no result; any other type sends the caller code 2020 with
        // the type.
        if (fragment.isReady && fragment.getType() != 2) {
            fragment.requireActivity().setResult(
                2020,
                Intent().apply {
                    putExtra("type", fragment.getType())
                }
            )
        }
        // super.onBackPressed is not called; the activity just finishes.
        fragment.requireActivity().finish()
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0

        /** The messages of [type] (2: the overview with the other types). */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, NotificationActivity::class.java).putExtra("type", type))
        }
    }
}
