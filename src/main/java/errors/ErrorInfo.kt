package errors

import app.core3.ErrorHandler
import com.elritix.domain.exception.ResolvedErrorException

/** The error as the app shows it: the server's code and text, or a network or unknown error. */
fun Throwable.toErrorInfo(): ResolvedErrorException = ErrorHandler.resolveError(this)
