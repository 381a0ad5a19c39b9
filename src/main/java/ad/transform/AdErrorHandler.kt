/*
 * Acts as a Throwable consumer; every error reaches the listener as an argument-less onError call.
 */
package ad.transform

import callback.AdCallback

class AdErrorHandler(
    private val listener: AdCallback
) : (Throwable) -> Unit {

    fun handleError(throwable: Throwable) {
        throwable.message
        listener.onError()
    }

    override fun invoke(p1: Throwable) = handleError(p1)
}
