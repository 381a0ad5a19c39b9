package app.login

import app.state.ComponentResource
import com.elritix.data.UserRepository

/** The sign-in store: the user repository (ProviderFunction 16 makes it). */
typealias LoginRepository = UserRepository

/** One step of a sign-in: loading, success with (account made now, provider), or the error with the provider. */
typealias AuthResData = ComponentResource<Pair<Boolean, String>>
