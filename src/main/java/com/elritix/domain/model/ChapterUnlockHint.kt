package com.elritix.domain.model

import java.io.Serializable

/**
 * 章节解锁提示
 * @property discount Float 折扣
 * @property discountText String 折扣文字
 * @property readTips String 阅读提示
 * @property type Int        付费类型
 * @property originalPrice Int 原价
 * @property vipPrice String VIP价格
 * @property realPrice Int 价格
 * @property buyVipTips String
 * @property isNewBook Boolean
 * @property dedicatedPremium Int 专属会员
 */
data class ChapterUnlockHint(
    val discount: Float,
    val discountText: String,
    val readTips: String,
    val isNewBook: Boolean,
    val originalPrice: Int,
    val vipPrice: String,
    val dedicatedPremium: Int,
    val realPrice: Int,
    val buyVipTips: String,
    val type: Int
) : Serializable
