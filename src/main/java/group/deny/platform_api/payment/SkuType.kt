package group.deny.platform_api.payment

/**
 * The kind of a store product: a subscription or a one-time consumable.
 */
enum class SkuType {
    SUBSCRIPTION,
    CONSUMABLE,
}
