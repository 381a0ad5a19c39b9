package com.elritix.data

/** The payment repository under the name the purchase screens hand on: it is PurchaseDataRepository. */
typealias StoreCacheConfig = PurchaseDataRepository
