/*
 * Holds one account's profile, login, VIP and balance fields as an immutable value.
 */
package app.model

/**
 * All twenty fields are non-null with no defaults, so every call passes each one.
 */
data class User(val id:Int,val nick:String,val avatar:String,val mobile:String,val email:String,
    val emailVerify:Boolean,val regTime:Long,val vipLevel:Int,val vipTime:Long,val vipExpiry:Long,
    val coin:Int,val premium:Int,val dedicatedPremium:Int,val checkIn:Boolean,val vipState:Boolean,
    val lastLoginType:Int,val followAuthorNumber:Int,val userIdentity:Int,val isShorStoryUser:Boolean
    ,val totalBalance:Int) {

}
