package app.state

data class ErrorState(val code: Int, val message: String) : LoadState() {
    /**
     * Prints as Error(...) rather than the generated ErrorState(...) form.
     */
    override fun toString(): String = "Error(code=$code, message=$message)"
}
