/*
 * Describes one ad slot with its reward, show count and timing. hashCode mixes all six fields,
 * which matches the data-class equals.
 */
package app.reward

data class AdsItem(
    val reward: Int,
    val showNum: Int,
    val nextAdIntervalTime: Int,
    val lastShowTime: Long,
    val adId: String,
    val page: String
) {
    /**
     * Unseen only while showNum is exactly 0; any other count, negative included, counts as seen.
     */
    val isUnseen: Boolean
        get() = showNum == 0

    override fun hashCode(): Int {
        var result = adId.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + reward
        result = 31 * result + showNum
        result = 31 * result + lastShowTime.hashCode()
        result = 31 * result + nextAdIntervalTime
        return result
    }

    override fun toString(): String =
        "AdsItem(id=$adId, page=$page, reward=$reward, showNum=$showNum, lastShowTime=$lastShowTime, nextAdIntervalTime=$nextAdIntervalTime)"
}
