package com.elritix.data

import io.reactivex.functions.Action

/**
 * Run once an exchange has gone through: the cached balance is out of date, so it is fetched
 * again.
 */
class CacheClearAction(val repository: ExchangeRepository, val kind: Int) : Action {
    override fun run() {
        repository.coreStore.refreshBalance()
    }
}
