/*
 * A factory function that returns a new HeaderInterceptor on every call.
 */
package com.elritix.data.network

class HeaderInterceptorProvider : () -> HeaderInterceptor {
    override fun invoke() = HeaderInterceptor()
}
