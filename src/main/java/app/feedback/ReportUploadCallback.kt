/*
 * Deletes the cached file of every uploaded report once an upload response comes back with field c
 * null and "success" true in d. Otherwise every file stays on disk.
 */
package app.feedback

import com.facebook.b0
import com.facebook.u_2
import app.util3.AppUtils
import fensatix.FensaTix
import org.json.JSONException
import app.report.ReportItem

/**
 * kind selects the variant. 0 runs guarded by FensaTix and reports failures to it. Any other
 * value runs unguarded, so non-JSON throwables propagate.
 */
class ReportUploadCallback(private val reports: List<ReportItem>, private val kind: Int) : u_2 {
    override fun a(response: b0) {
        when (kind) {
            // While FensaTix marks ReportUploader as crashed, the response is ignored and no files
            // are deleted.
            0 -> if (!FensaTix.isCrashed(ReportUploader::class.java)) try {
                try {
                    // The == true comparison means a null d or a false success skips deletion. A
                    // JSONException is swallowed, so the files simply stay cached.
                    if (response.c == null && (response.d?.getBoolean("success") == true)) {
                        for (report in reports) {
                            AppUtils.deleteCacheFile(report.filePath)
                        }
                    }
                } catch (ignored: JSONException) {
                }
            } catch (throwable: Throwable) {
                FensaTix.reportCrash(ReportUploader::class.java, throwable)
            }
            else -> try {
                if (response.c == null && (response.d?.getBoolean("success") == true)) {
                    for (report in reports) {
                        AppUtils.deleteCacheFile(report.filePath)
                    }
                }
            } catch (ignored: JSONException) {
            }
        }
    }
}
