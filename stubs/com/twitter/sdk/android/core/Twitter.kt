// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by any registry): the sign-in callback types.
// Twitter's service can't be reached here, so every authorisation ends in failure().
package com.twitter.sdk.android.core

class TwitterAuthToken(val token: String, val secret: String)

class TwitterSession(val authToken: TwitterAuthToken, val userId: Long, val userName: String)

class Result<T>(@JvmField val data: T)

class TwitterException(message: String) : RuntimeException(message)

abstract class Callback<T> {
    abstract fun success(result: Result<T>)
    abstract fun failure(exception: TwitterException)
}
