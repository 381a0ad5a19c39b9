package app.ads5

data class AdPoolAdItem(
    val weight: Int,
    val poolLevel: Int,
    val adType: String,
    val adItem: AdEventHolder
) {
    /** The pool level and the ad, as the bidding report names them. */
    val priority: Int get() = poolLevel
    val ad: AdEventHolder get() = adItem

    /**
     * poolLevel is printed through a helper, and adItem through its own toString.
     */
    override fun toString(): String {
        return "AdPoolAdItem(" +
                    "weight=$weight" +
                    ", poolLevel=${com.bumptech.glide.c_2.B(poolLevel)}" +
                    ", adType=$adType" +
                    ", adItem=$adItem)"
    }
}
