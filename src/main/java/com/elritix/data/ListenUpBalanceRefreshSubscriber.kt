/*
 * A no-argument function object whose invoke always returns true.
 */
package com.elritix.data

class ListenUpBalanceRefreshSubscriber : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
