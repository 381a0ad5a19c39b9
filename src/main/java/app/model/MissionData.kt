package app.model

/**
 * The rewards page's tasks: the daily tasks, the main tasks (taskType 1 are reading tasks) and the
 * reusable reward tasks (taskType 3010 are games). Each list keeps the server's order.
 */
data class MissionData(
    val dailyList: List<BenefitItem>,
    val taskList: List<BenefitItem>,
    val rewardList: List<BenefitItem>
)

/** The same tasks, under the name the rewards page's loader uses. */
typealias Mission = MissionData
