package group.deny.snsauth

/** The sign-in providers, in the order the screens' switch maps read them (Google 0, Facebook 1, LINE 2). */
enum class AuthType {
    AUTH_TYPE_GOOGLE,
    AUTH_TYPE_FACEBOOK,
    AUTH_TYPE_LINE,
    AUTH_TYPE_TWITTER,
}
