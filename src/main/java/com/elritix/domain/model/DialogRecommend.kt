package com.elritix.domain.model

import app.model.DialogEventList
import app.model.DialogRecommendBanner
import app.model.PaymentMessage
import app.model.PrizeItem
import app.model.StoreRecommend
import java.io.Serializable

/**
 * 弹窗推荐数据模型
 */
data class DialogRecommend(
    val result: PaymentMessage?,
    val banner: DialogRecommendBanner?,
    val recommends: StoreRecommend?,
    val event: DialogEventList?,
    val firstOpenTips: String = "",
    val openTips: String = "",
    val upgradeSuccessTips: String = "",
    val isFirstOpen: Boolean = false,
    val signTips: String = "",
    val prizeList: List<PrizeItem>,
    val rewardNum: Int = 0,
    val consecutiveDays: Int = 0,
) : Serializable
