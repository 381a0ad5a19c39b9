package app.state

data class ErrorState(val code: Int, val message: String) : LoadState() {
    /** The server's error text, the same as [message]. */
    val desc: String get() = message

    /**
     * Prints as Error(...) rather than the generated ErrorState(...) form.
     */
    override fun toString(): String = "Error(code=$code, message=$message)"
}
