/*
 * Code and description; message defaults to empty, rewardValue to zero.
 */
package app.model

import androidx.annotation.Keep

@Keep
data class Message (
    val code:Int,
    val desc:String,
    val message: String = "",
    val rewardValue:Int = 0
)
