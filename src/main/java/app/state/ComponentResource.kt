package app.state

/**
 * Pairs a load state with its payload, which may be null.
 */
data class ComponentResource(val state: LoadState, val data: Any?)
