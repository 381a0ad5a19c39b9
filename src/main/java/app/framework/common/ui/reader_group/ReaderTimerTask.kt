package app.framework.common.ui.reader_group

/* modes 1 and 2 wait on the Facebook SDK's view-hierarchy capture (out of the build) and ads.AdViewModel (platform)
import ads.AdViewModel
import android.app.Activity
import android.os.Handler
import android.view.View
import preferences.CharClasses
import fensatix.FensaTix
import java.lang.ref.Reference
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import viewcapture.CaptureSettings
import viewcapture.CaptureUploadTask
import viewcapture.HierarchyCapturer
import viewtree.ViewSerializer
import viewutil.ViewUtils
import xmlparse.TaskRunnable
*/
import java.util.TimerTask
import app.reader.ReadingStatsViewModel
import app.reader.ReadingTimeRecorder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Timer task shared by several timers; [mode] selects the work.
 *
 * Mode 0 → takes the seconds elapsed since [WelvaNoFragment.reportStartTime], resets it
 *   and records those seconds in the background.
 *
 * Mode 1 → captures the current activity's view hierarchy and a screenshot as JSON and
 *   hands the result on for upload.
 *
 * Other modes → post a task onto the [AdViewModel]'s handler.
 */
class ReaderTimerTask(
    val target: Any,
    val mode: Int,
) : TimerTask() {

    override fun run() {
        when (mode) {
            0 -> {
                val now = System.currentTimeMillis()
                val telecode = target as WelvaNoFragment
                val effectiveSeconds =
                    ((now - telecode.reportStartTime) / 1000L).toInt()
                // The next interval starts at the same clock read, so no time falls between
                // intervals.
                telecode.reportStartTime = now
                val viewModel = telecode.autoReadingSettingsLazy.value as ReadingStatsViewModel
                val recorder = ReadingTimeRecorder(viewModel, effectiveSeconds, true)
                Completable.fromAction(recorder)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
            /* mode 1 waits on the Facebook SDK's view-hierarchy capture (a library copy out of the build; no caller), mode 2 on ads.AdViewModel (platform)
            1 -> {
                val reference = target as HierarchyCapturer
                try {
                    val activityReference: Reference<*>? =
                        if (!FensaTix.isCrashed(HierarchyCapturer::class.java)) {
                            try {
                                reference.activityReference
                            } catch (throwable: Throwable) {
                                FensaTix.reportCrash(HierarchyCapturer::class.java, throwable)
                                null
                            }
                        } else {
                            null
                        }
                    val activity = activityReference!!.get() as Activity?
                    val rootView: View? = ViewUtils.getRootView(activity)
                    // Stops silently when the activity is gone or has no root view.
                    if (activity == null || rootView == null) return
                    val fileName = activity.javaClass.simpleName
                    var includeSpecialAccount = false
                    if (!FensaTix.isCrashed(CaptureSettings::class.java)) {
                        try {
                            includeSpecialAccount = CaptureSettings.isEnabled.get()
                        } catch (throwable: Throwable) {
                            FensaTix.reportCrash(CaptureSettings::class.java, throwable)
                        }
                    }
                    // Capture proceeds only when isEnabled reads true. A flagged class or a
                    // throwing read leaves it false.
                    if (!includeSpecialAccount) return
                    // Constant check that never passes
                    if ((null as Boolean?) == true) {
                        CharClasses.logEvent("CaptureViewHierarchy", "")
                        return
                    }
                    // This work is posted to uiHandler while this timer thread blocks waiting for
                    // its result.
                    val future = FutureTask(
                        com.google.android.gms.measurement.internal.h0_2(rootView)
                    )
                    var handler: Handler? = null
                    if (!FensaTix.isCrashed(HierarchyCapturer::class.java)) {
                        try {
                            handler = reference.uiHandler
                        } catch (throwable: Throwable) {
                            FensaTix.reportCrash(HierarchyCapturer::class.java, throwable)
                        }
                    }
                    handler!!.post(future)
                    var screenshot = ""
                    try {
                        // Waits at most one second. On a timeout or failure the error is logged,
                        // and the screenshot keeps its initial value.
                        screenshot = future[1, TimeUnit.SECONDS] as String
                    } catch (_: Exception) {
                        HierarchyCapturer.logCaptureError()
                    }
                    // The body holds screenname, screenshot and a view array containing one
                    // serialized root. On a JSON failure the error is logged, and whatever fields
                    // were already added are still sent.
                    val json = JSONObject()
                    try {
                        json.put("screenname", fileName)
                        json.put("screenshot", screenshot)
                        val viewTree = JSONArray()
                        val rootJson = ViewSerializer.serialize(rootView)
                        viewTree.put(rootJson)
                        json.put("view", viewTree)
                    } catch (_: JSONException) {
                        HierarchyCapturer.logCaptureError()
                    }
                    val body = json.toString()
                    // Upload is skipped if FensaTix has flagged either the capturer class or
                    // this instance. Failures are reported per instance inside, and per class
                    // outside.
                    if (FensaTix.isCrashed(HierarchyCapturer::class.java)) return
                    try {
                        if (FensaTix.isCrashed(reference)) return
                        try {
                            com.facebook.FacebookSdk.getExecutor().execute(CaptureUploadTask(0, body, reference))
                        } catch (throwable: Throwable) {
                            FensaTix.reportCrash(reference, throwable)
                        }
                    } catch (throwable: Throwable) {
                        FensaTix.reportCrash(HierarchyCapturer::class.java, throwable)
                    }
                } catch (_: Exception) {
                    // Exceptions are logged instead of propagated, because an exception escaping
                    // run() would end the Timer's thread.
                    HierarchyCapturer.logCaptureError()
                }
            }
            else -> {
                val viewModel = target as AdViewModel
                viewModel.handler.post(TaskRunnable(viewModel, 6))
            }
            */
            else -> throw IllegalArgumentException("no mode $mode")
        }
    }
}
