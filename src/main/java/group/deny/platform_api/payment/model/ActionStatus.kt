package group.deny.platform_api.payment.model

/**
 * Outcome of a store action (purchase, consume, acknowledge).
 */
enum class ActionStatus {
    SUCCESS,
    USER_CANCEL,
    PRODUCT_OWNED,
    UNKNOWN_ERROR,
}
