package app.novel.domain.model

/** A book's subscription state: the bought chapters, the whole-book offer and the user's balance. */
data class BookSubscription(
    val chapterIds: IntArray,
    val freeLimitTime: Long,
    val discountTime: Long,
    val discountRelief: String,
    val wholeSubscribe: Boolean,
    val bookVip: Int,
    val discount: String,
    val originalPrice: String,
    val realPrice: String,
    val vipPrice: String,
    val vipExpiry: Int,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
)
