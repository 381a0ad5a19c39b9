package androidx.work.impl.model

/**
 * The operation popups' store (AppGlobals.userActionStore): b is the API-service holder
 * (okhttp3.r_2), c the user-action database (a SourceWrapper over its DatabaseHolder).
 */
class c_2(@JvmField val b: Any, @JvmField val c: Any)
