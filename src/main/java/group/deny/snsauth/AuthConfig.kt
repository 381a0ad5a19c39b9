package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/** The providers' client ids for an AuthManager; the login and account screens fill it. */
class AuthConfig(val fragmentManager: FragmentManager) {
    var clientId: String? = null
    var lineChannelId: String? = null

    /** The account screen's name for the Google client id. */
    var googleClientId: String?
        get() = clientId
        set(value) { clientId = value }
}

typealias AuthBuilder = AuthConfig
