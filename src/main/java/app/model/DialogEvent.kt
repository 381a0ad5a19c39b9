/*
 * Holds one prize entry: name, earning condition, reward value, valid days, status and image.
 */
package app.model

import androidx.annotation.Keep

@Keep
data class DialogEvent(
    val prizeId: Int,
    val prizeName: String,
    val prizeCondition:String,//奖品获取条件
    val rewardValue:Int,
    val validDay:Int,
    val prizeStatus:Int,
    val desc:String,
    val eventId:Int,
    val img:String
)
