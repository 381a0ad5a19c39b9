package app.discount.ui

import app.core3.ErrorHandler
import com.elritix.domain.exception.ResolvedErrorException

/** The server's error (its code and text) that a failed request stands for. */
fun Throwable.toResponseError(): ResolvedErrorException = ErrorHandler.resolveError(this)
