package group.deny.platform_google

/** A push service the app takes a token from, kept in PushProvider.channels under its name ("Google": Firebase Cloud Messaging). */
class PushChannel(val name: String)
