// Stand-in for the LINE SDK's sign-in (com.linecorp.linesdk.auth, not served by any registry). LINE's service can't
// be reached here: the login intent opens LineAuthenticationActivity, which closes at once without an answer, so
// the result the caller reads back is a network error.
package com.linecorp.linesdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope

class LineAuthenticationConfig private constructor(val channelId: String) {
    class Builder(private val channelId: String, context: Context) {
        fun build() = LineAuthenticationConfig(channelId)
    }
}

class LineAuthenticationParams private constructor(val scopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun scopes(scopes: List<Scope>) = apply { this.scopes = scopes }
        fun build() = LineAuthenticationParams(scopes)
    }
}

class LineAccessToken(val tokenString: String)

class LineCredential(val accessToken: LineAccessToken)

class LineLoginResult(val responseCode: LineApiResponseCode, val lineCredential: LineCredential?)

object LineLoginApi {
    private const val EXTRA_CHANNEL_ID = "channel_id"
    private const val EXTRA_ACCESS_TOKEN = "access_token"

    @JvmStatic
    fun getLoginIntent(context: Context, config: LineAuthenticationConfig, params: LineAuthenticationParams): Intent =
        Intent(context, LineAuthenticationActivity::class.java).putExtra(EXTRA_CHANNEL_ID, config.channelId)

    /** LINE's screen answers with the access token; no answer (null data) means the service was not reached. */
    @JvmStatic
    fun getLoginResultFromIntent(data: Intent?): LineLoginResult {
        val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
        return when {
            token != null -> LineLoginResult(LineApiResponseCode.SUCCESS, LineCredential(LineAccessToken(token)))
            data != null -> LineLoginResult(LineApiResponseCode.CANCEL, null)
            else -> LineLoginResult(LineApiResponseCode.NETWORK_ERROR, null)
        }
    }
}

/** LINE's sign-in screen: the service is not reachable, so it closes without an answer. */
class LineAuthenticationActivity : Activity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
