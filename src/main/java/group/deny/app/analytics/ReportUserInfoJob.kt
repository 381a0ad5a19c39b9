/*
 * Fetches the current Facebook user's id, email and first and last name with a synchronous Graph
 * API "me" request, then saves them through the search store and passes them to the login tracker.
 * A missing JSON body or any error thrown while reading or saving returns failure, so WorkManager
 * does not retry the job.
 */
package group.deny.app.analytics

import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.facebook.AccessToken
import com.facebook.GraphRequest
import app.core2.AppGlobals
import app.tls.trackFacebookLogin

class ReportUserInfoJob(
    val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val facebookGraphRequest = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "me", null,
            null,
            GraphRequest.Callback { }
        )
        val parameters = Bundle().apply {
            putString("fields", "id,email,first_name,last_name")
        }
        facebookGraphRequest.parameters = parameters
        val response = facebookGraphRequest.executeAndWait()
        try {
            val data = response.jsonObject
            if (data != null) {
                // optString without a fallback still gives an empty string when id is absent, so
                // the save and tracking calls still run.
                val id = data.optString("id")
                val email = data.optString("email", "")
                val firstName = data.optString("first_name", "")
                val lastName = data.optString("last_name", "")
                AppGlobals.createSearchStore()
                    .saveSnsUserInfo(id, email, firstName, lastName)
                trackFacebookLogin(id, email, firstName, lastName)
                return Result.success()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return Result.failure()
    }
}
