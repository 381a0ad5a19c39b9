package com.elritix.data

/**
 * The payment repository under the name the purchase screens hand on: the same orders, verification
 * and pending-order store as PurchaseDataRepository (PaymentHandler takes it as one).
 */
class StoreCacheConfig(coreStore: CoreStore) : PurchaseDataRepository(coreStore)
