package group.deny.snsauth

import android.content.Context
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.g_2
import androidx.credentials.o_2

class GoogleLoginManager {
    private lateinit var context: Context
    private var callback: AuthCallback? = null //授权状态回调
    private lateinit var mGoogleSignInRequest: o_2
    private suspend fun fetchCredential() {
        try {
            val result = g_2
                .c(context, mGoogleSignInRequest)
            handleCredentialResponse(result)
        } catch (e: GetCredentialException) {
            e.printStackTrace()
            callback?.startLogin(
                null,
                AuthError(
                    1001, AuthType.AUTH_TYPE_GOOGLE
                )
            )
        }
    }
}
