package app.reward

import app.model.BenefitItem

/**
 * The reading tasks of the rewards page. The button claims when a task's reward waits to be
 * received (state 1); otherwise it points at the first task still in progress (pendingPos), and
 * with neither it is hidden (-1 and -1).
 */
data class ReadGroup(val items: List<BenefitItem>) {
    val total = items.sumOf { it.rewardValue }
    val buttonState = if (items.any { it.statusCode == "receive" }) 1 else -1
    val pendingPos = items.indexOfFirst { it.statusCode == "hang_in_the_air" }
}
