package app.state

/**
 * The load state a screen's stream carries in a [ComponentResource]. The states without data are
 * objects, so callers match them by identity (`state == SuccessState`) or in a `when`.
 */
sealed class LoadState

/** The data arrived; it is in the resource's data. */
object SuccessState : LoadState() {
    override fun toString(): String = "Success"
}

/** The first load is running (the screen shows its loading view). */
object LoadingState : LoadState() {
    override fun toString(): String = "Loading"
}

/** An action or a reload is running (the screen shows a loading dialog over its content). */
object LoadingState2 : LoadState() {
    override fun toString(): String = "Loading2"
}

/** The load succeeded with nothing to show. */
object EmptyState : LoadState() {
    override fun toString(): String = "Empty"
}

/** A further page came back empty: paging ends. */
object EmptyResult : LoadState() {
    override fun toString(): String = "EmptyResult"
}
