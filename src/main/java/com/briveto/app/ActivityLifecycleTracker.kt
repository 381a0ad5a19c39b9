/*
 * Applies a transparent status bar to each started activity whose theme sets
 * windowTranslucentStatus. When the same activity resumes more than 100 ms after the last pause,
 * it asks that activity's ActionDialogDelegateFragment to load dialog data for "APP". The tracker
 * keeps lastActivity and pausedAt so a resume can be compared with the previous pause and resume.
 */
package com.briveto.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tls.setTransparentStatusBar
import java.lang.ref.WeakReference

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so the tracker does not keep a finished activity in memory; get() returns null
     * once it is collected.
     */
    var lastActivity: WeakReference<Activity>? = null
    var pausedAt = 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        val ta = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        val translucentStatus = ta.getBoolean(0, false)
        // The TypedArray must be recycled after the read; the boolean is copied out first.
        ta.recycle()
        if (translucentStatus) {
            activity.window.setTransparentStatusBar()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Same activity resumed again after a pause: let its delegate fragment check what to show.
        if (lastActivity?.get() == activity && System.currentTimeMillis() - pausedAt > 100) {
            (activity as? BaseActivity)?.let { baseActivity ->
                baseActivity.delegateFragment?.let {
                    if (it is ActionDialogDelegateFragment) it.loadDialogData("APP")
                }
            }
        }
        // This is set after the check, so the comparison above sees the activity from the previous
        // resume.
        lastActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // This is recorded for any activity. For example, a resume 50 ms after any pause skips the
        // dialog load.
        pausedAt = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
