/*
 * Sums up a list of ads into totals, progress and a wait state, all fixed at construction.
 * remainingWaitTime reads the clock once and does not count down afterwards.
 */
package app.reward

data class AdsGroup(val adsList: List<AdsItem>) {
    val totalReward = adsList.sumOf { it.reward }
    val lastUnseenAd = adsList.findLast { it.isUnseen }
    val firstSeenAd = adsList.firstOrNull { !it.isUnseen }
    /**
     * The position after the last unseen ad, capped at the last index: with 3 ads and the last
     * unseen at 2, it gives 2; with no unseen ad, it gives 0.
     */
    val nextIndex = (lastUnseenAd?.let { adsList.indexOf(it) } ?: -1).plus(1).coerceAtMost(adsList.size - 1)
    val remainingWaitTime = (lastUnseenAd?.run {
        val nowTime = System.currentTimeMillis()
        // The interval in seconds minus the seconds elapsed since lastShowTime, which is in
        // milliseconds: an interval of 30, shown 12000 ms ago, gives 18. It can go negative.
        nextAdIntervalTime - (nowTime - lastShowTime) / 1000
    } ?: 0L)
    /**
     * 3 when no ad has been seen; otherwise 2 while there is still time to wait, else 1.
     */
    val state = firstSeenAd?.let { if (remainingWaitTime > 0) 2 else 1 } ?: 3
    val completedNum = adsList.count { !it.isUnseen }

    override fun equals(other: Any?): Boolean {
        if (other is AdsGroup) {
            return other.adsList == adsList && other.state == state && other.lastUnseenAd == lastUnseenAd &&
                other.firstSeenAd == firstSeenAd && other.remainingWaitTime == remainingWaitTime
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = adsList.hashCode()
        result = 31 * result + totalReward
        result = 31 * result + (lastUnseenAd?.hashCode() ?: 0)
        result = 31 * result + nextIndex
        result = 31 * result + (firstSeenAd?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + remainingWaitTime.hashCode()
        return result
    }
}
