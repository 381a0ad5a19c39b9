/*
 * Describes chapters to buy and whether a discount applies to them.
 */
package app.model

class ChapterPurchase(
        val chapterIds: IntArray,
        val discountId: Long,
        discountRelief: String,
        val isDiscountApplied: Boolean,
        discount: String,
        originalPrice: String,
        realPrice: String,
        vipPrice: String
) {
    /**
     * Fills every other argument with 0 or empty strings.
     */
    constructor(chapterIds: IntArray, isDiscountApplied: Boolean) : this(chapterIds, 0, "", isDiscountApplied, "", "", "", "")
}
