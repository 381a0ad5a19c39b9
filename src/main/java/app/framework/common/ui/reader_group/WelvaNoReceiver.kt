/*
 * Handles broadcasts for a WelvaNoFragment, and kind chooses what is done. Kind 0 passes battery
 * level and time ticks to the fragment's reader status bar. Any other kind handles a report
 * broadcast: a zero next_time stops the fragment's report timer. When ids are present and
 * new_remind is set, a notifier showing the message is added to the fragment's root view, and its
 * button runs WelvaNoTask kind 15.
 */
package app.framework.common.ui.reader_group

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import okhttp3.r_2
import app.util6.CommonUtils

class WelvaNoReceiver(val welvaNo: WelvaNoFragment, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        with(welvaNo) {
            when (kind) {
                0 -> {
                    if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                        // A missing level extra reads as 0, so the status bar would show an empty
                        // battery.
                        var i = intent.getIntExtra("level", 0)
                        binding.readerStatus.setBattery(i)
                    } else if (Intent.ACTION_TIME_TICK == intent.action) {
                        // The system sends ACTION_TIME_TICK once a minute, so the status bar
                        // refreshes each minute.
                        binding.readerStatus.update(false, false, false)
                    }
                }
                else -> {
                    // A missing next_time extra also reads as 0L, so it stops the timer too.
                    if (intent.getLongExtra("next_time", 0L) == 0L) {
                        stopReportTimer()
                    }
                    val newRemind = intent.getBooleanExtra("new_remind", false)
                    val msg = intent.getStringExtra("message") ?: ""
                    // Null ids count as empty, and both conditions must hold before a notifier is
                    // built.
                    if ((intent.getIntArrayExtra("ids") ?: IntArray(0)).size != 0 && newRemind) {
                        val notifier = r_2(requireContext())
                        // This throws NullPointerException if the fragment has no view or its root
                        // view is not a ViewGroup.
                        notifier.mTargetView = (view?.rootView as? ViewGroup)!!
                        notifier.g().apply {
                            setIcon(R.drawable.ic_mission_checked_sp)
                            setMessage(msg)
                            setAutoHide(4_000L)
                            setMargin(CommonUtils.dpToPixels(8))
                        }
                        val listener = WelvaNoTask(welvaNo, 15)
                        notifier.g().setOnButtonClickListener {
                            // runs the reader action, then dismisses the notifier
                            listener.invoke()
                            notifier.mTargetView.removeView(notifier.g())
                        }
                        // drop a notifier that is still showing before adding the new one
                        notifier.mTargetView.findViewById<View>(R.id.notifier_container)?.let {
                            notifier.mTargetView.removeView(it)
                        }
                        notifier.g().setElevation(6f)
                        notifier.mTargetView.addView(notifier.g(), 0)
                    }
                }
            }
        }
    }
}
