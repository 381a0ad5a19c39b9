package app.model

/**
 * Wraps one TitleBinding, and exchangeBadge can never be null here.
 */
data class Wz4Config(
    val exchangeBadge: TitleBinding
)
