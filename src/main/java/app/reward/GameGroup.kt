/*
 * Totals the game rewards. completed starts true when games is empty or taskFinishNum equals
 * taskReuseNum, and it can be changed later.
 */
package app.reward

import app.model.BenefitItem

data class GameGroup(
    val taskId: Int,
    val statusCode: String,
    val benefitItem: BenefitItem,
    val games: List<GameItem>
) {
    val totalReward = games.sumOf { it.reward }
    var completed = games.isEmpty() || benefitItem.taskFinishNum == benefitItem.taskReuseNum
}
