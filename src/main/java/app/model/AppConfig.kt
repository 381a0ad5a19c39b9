/*
 * Wraps one RemoteConfig so the whole configuration is passed around as a single value.
 */
package app.model

data class AppConfig(
    val cfg: RemoteConfig
)
