/*
 * Builds ProcessInfo records for the processes that share this app's uid, reading them from
 * ActivityManager's running-process list. Each record is filled through a ProcessInfoBuilder whose
 * presence mask is set before build(), marking pid, importance and the default-process flag as
 * set. getCurrentProcessDetails reuses that list and picks the entry whose pid matches the calling
 * process. When no entry matches, it builds a record from Process and Application APIs instead.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.util3.ProcessInfo
import app.util3.ProcessInfoBuilder
import app.util3.ProcessInfoData

object ProcessInfoProvider {

    @JvmStatic
    fun getRunningProcessDetails(context: Context): ArrayList<ProcessInfo> {
        val processInfos = ArrayList<ProcessInfo>()
        val currentAppProcessUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager
        (activityManager?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == currentAppProcessUid }
            .forEach { processInfo ->
                val builder = ProcessInfoBuilder()
                // A single entry with a null name throws and aborts the whole call instead of
                // being skipped.
                val processName = processInfo.processName
                    ?: throw NullPointerException("Null processName")
                builder.processName = processName
                builder.pid = processInfo.pid
                builder.importance = processInfo.importance
                // Bits 1, 2 and 4 mark pid, importance and default process as set.
                builder.presenceMask = (builder.presenceMask.toInt() or 1 or 2).toByte()
                // True only for the entry whose name equals applicationInfo.processName.
                builder.defaultProcess = processName == currentProcessName
                builder.presenceMask = (builder.presenceMask.toInt() or 4).toByte()
                processInfos.add(builder.build())
            }
        return processInfos
    }

    fun getCurrentProcessDetails(context: Context): ProcessInfo {
        val myPid = Process.myPid()
        // The cast relies on every built ProcessInfo being a ProcessInfoData.
        val currentProcess = getRunningProcessDetails(context).firstOrNull {
            (it as ProcessInfoData).pid == myPid
        }
        return if (currentProcess == null) {
            // The name comes from Process.myProcessName on API 33 and up, from
            // Application.getProcessName on API 28 to 32, and is empty below 28.
            val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = myPid
            // The fallback fixes importance at 0 and defaultProcess at false; OR-ing 1, 2 and 4
            // gives mask bits 7, so all three fields still count as set.
            builder.importance = 0
            builder.defaultProcess = false
            builder.presenceMask = (builder.presenceMask.toInt() or 1 or 2 or 4).toByte()
            builder.build()
        } else {
            currentProcess
        }
    }
}
