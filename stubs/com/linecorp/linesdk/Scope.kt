// Stand-in for the LINE SDK (com.linecorp.linesdk, not served by any registry): the sign-in scopes the app asks for.
package com.linecorp.linesdk

class Scope private constructor(val code: String) {
    companion object {
        @JvmField val PROFILE = Scope("profile")
        @JvmField val OPENID_CONNECT = Scope("openid")
    }
}
