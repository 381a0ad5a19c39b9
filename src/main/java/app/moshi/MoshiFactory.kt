/*
 * Supplies a new Moshi instance with default adapters on each call.
 */
package app.moshi

import com.squareup.moshi.Moshi

object MoshiFactory : () -> Moshi {
    override fun invoke(): Moshi = Moshi.Builder().build()
}
