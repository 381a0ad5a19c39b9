package androidx.fragment.app

/**
 * The app's own text helper under a library package name (RewardListAdapter's caller names it here): a gift's price
 * as the gift list shows it, its amount and then the coin name.
 */
object FormatUtils {
    fun formatReward(value: Int, coinName: String): String = "$value $coinName"
}
