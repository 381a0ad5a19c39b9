// Stand-in for the LINE SDK's sign-in (com.linecorp.linesdk.auth, not served by any registry). LINE's app and service
// can't be had here: the login intent opens LineAuthenticationActivity, which answers at once as LINE does once the
// reader has agreed: a successful login of the one stand-in LINE account, with an access token made for this sign-in.
// The token carries the account (user id, display name) and the stand-in LINE service's signature, which the stand-in
// server (stubs/server) checks as a server asks LINE whose token it is.
package com.linecorp.linesdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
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
    internal const val EXTRA_ACCESS_TOKEN = "access_token"

    @JvmStatic
    fun getLoginIntent(context: Context, config: LineAuthenticationConfig, params: LineAuthenticationParams): Intent =
        Intent(context, LineAuthenticationActivity::class.java).putExtra(EXTRA_CHANNEL_ID, config.channelId)

    /** LINE's screen answers with the access token; an answer without one is a cancel, none (null data) an error. */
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

/** LINE's sign-in screen: the stand-in account agrees at once, and the screen answers with its new access token. */
class LineAuthenticationActivity : Activity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, newAccessToken()))
        finish()
    }

    private companion object {
        // The one stand-in LINE account, and the stand-in service's signing key, which stubs/server shares.
        const val USER_ID = "U5a1d3c7e9b2f4a6c8e0d1b3f5a7c9e2d"
        const val DISPLAY_NAME = "LINE Reader"
        const val SERVICE_KEY = "stand-in LINE service"

        /** "profile.nonce.signature": user id and display name in Base64url, a random nonce, SHA-256 of the key and both. */
        fun newAccessToken(): String {
            val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            val profile = Base64.encodeToString("$USER_ID\n$DISPLAY_NAME".toByteArray(), flags)
            val signed = "$profile.${java.util.UUID.randomUUID().toString().replace("-", "")}"
            val signature = java.security.MessageDigest.getInstance("SHA-256").digest("$SERVICE_KEY.$signed".toByteArray())
            return "$signed.${signature.joinToString("") { "%02x".format(it) }}"
        }
    }
}
