/*
 * Describes one monthly card offer as received from the server: price and order fee, coins and
 * membership days granted, display text and colours, purchase link, and the user's status and
 * remaining time for that card. Each @Json name maps a snake_case key to a camelCase property.
 * Every property has a default (empty string, zero or false), so a missing key still yields a
 * usable object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds an adapter for this class in the same style as the two adapters
 * above, taking the defaults-constructor path whenever any key is absent.
 */
@JsonClass(generateAdapter = true)
data class MonthlyCardListModel(
    @Json(name = "product_id") val id: String = "",
    @Json(name = "mark") val mark: String = "", //首页卡片加成数
    @Json(name = "currency") val currency: String = "",
    @Json(name = "order_type") val orderType: Int = 0, // 金额单位类型
    @Json(name = "card_type") val cardType: Int = 0, // 月卡类型
    @Json(name = "price") val price: Float = 0f,// 购买价格
    @Json(name = "order_fee") val orderFee: Float = 0f, // 订单费用
    @Json(name = "coin") val coin: Int = 0, //购买会获得的金币数
    @Json(name = "premium") val premium: Int = 0, //一次性赠送的会员天数
    @Json(name = "receive_premium") val receivePremium: Int = 0, // 每天赠送的会员天数
    @Json(name = "days") val days: Int = 0, // 月卡对应的总天数
    @Json(name = "title") val title: String = "", // 月卡标题
    @Json(name = "title_background_color") val titleBackgroundColor: String = "", //月卡标题背景颜色
    @Json(name = "title_font_color") val titleFontColor: String = "", //月卡标题字体颜色
    @Json(name = "envelope_color") val envelopeColor: String = "", //月卡红包颜色
    @Json(name = "expired") val expired: Int = 0, // 用户的月卡剩余购买有效期
    @Json(name = "status") val status: String = "", // 用户的月卡状态
    @Json(name = "activity_text") val activityText: String = "", //活动文案
    @Json(name = "daily_receive_paypal") val dailyReceivePaypal: Int = 0, //每天赠送的赞助币
    @Json(name = "is_activity") val isActivity: Boolean = false, //是否在活动购买期
    @Json(name = "expiry_time") val expiryTime: Long = 0, //月卡剩余有效时间
    @Json(name = "current_time") val currentTime: Long = 0, //当前时间
    @Json(name = "daily_receive") val dailyReceive: Int = 0, //每天赠送的币
    @Json(name = "buy_url") val buyUrl: String = "", //支付地址
    @Json(name = "badge_text") val badgeText: String = "", //角标（右上角）说明文字
    @Json(name = "badge_color") val badgeColor: String = "" //角标（右上角）颜色
)
