package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The user centre's seven badge slots; an absent slot stays null. */
data class UserBadgeModel(
    @Json(name = "first_badge") val firstBadge: BadgeItemModel? = null,
    @Json(name = "second_badge") val secondBadge: BadgeItemModel? = null,
    @Json(name = "third_badge") val thirdBadge: BadgeItemModel? = null,
    @Json(name = "fourth_badge") val fourthBadge: BadgeItemModel? = null,
    @Json(name = "fifth_badge") val fifthBadge: BadgeItemModel? = null,
    @Json(name = "sixth_badge") val sixthBadge: BadgeItemModel? = null,
    @Json(name = "seventh_badge") val seventhBadge: BadgeItemModel? = null,
)
