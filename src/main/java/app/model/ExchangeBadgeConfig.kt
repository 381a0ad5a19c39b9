package app.model

/**
 * Wraps one ExchangeConfig (the remote config's "wz4" entry), and exchangeBadge can never be null here.
 */
data class ExchangeBadgeConfig(
    val exchangeBadge: ExchangeConfig
)
