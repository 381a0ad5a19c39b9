/*
 * One message type with name, show flag, unread count, checked value.
 */
package app.model

import androidx.annotation.Keep

@Keep
data class MessageTypeList (
    val type:Int,
    val name:String,
    val show:Boolean,
    val unreadNum:Int,
    val checked: Int
)
