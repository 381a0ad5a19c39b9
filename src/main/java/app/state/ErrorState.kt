package app.state

import app.core3.ErrorHandler

data class ErrorState(val code: Int, val message: String) : LoadState() {
    /** The server's error text, the same as [message]. */
    val desc: String get() = message

    /**
     * Prints as Error(...) rather than the generated ErrorState(...) form.
     */
    override fun toString(): String = "Error(code=$code, message=$message)"

    companion object {
        /** The error state of a failed request: the server's code and text, as ErrorHandler resolves them. */
        @JvmStatic
        fun from(e: Throwable): ErrorState = ErrorHandler.resolveError(e).let { ErrorState(it.code, it.desc) }
    }
}
