/*
 * Creates a new DefaultConfig through its no-argument constructor on each call.
 */
package app.network

import client.DefaultConfig

object DefaultClientProvider : () -> DefaultConfig {
    override fun invoke(): DefaultConfig = DefaultConfig()
}
