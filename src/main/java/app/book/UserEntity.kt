package app.book

/**
 * Several fields are var, so an instance can change in place and its hashCode changes with them;
 * token and lastLoginTime may be null.
 */
data class UserEntity(

    /** 用户编号 */
    val uid: Int,

    /** 用户昵称 */
    var nick: String,

    /** 用户头像 */
    var avatar: String,

    /** 手机号码 */
    val mobile: String,

    /** 邮箱 */
    val email: String,

    /** 邮箱是否验证 */
    val emailVerify: Int,

    /** 注册时间 */
    val regTime: Long,

    /** 会员等级 */
    val vipLevel: Int,

    /** vip时间 */
    val vipTime: Long,

    /** vip过期时间 */
    var vipExpiredTime: Long,

    /** 金币数量 */
    var coin: Int,

    /** 高级币 */
    var premium: Int,

    /** 专属高级币 */
    var dedicatedPremium: Int,

    /** 是否签到 */
    var checkedIn: Boolean,

    /** 会员标记 */
    var vipState: Boolean,

    /** 最后一次登录的方式 */
    var lastLoginType: Int,

    /** 用户验证 token */
    var token: String?,

    /** 最后一次登录时间 */
    var lastLoginTime: Long?,

    /** 用户关注作者数量 */
    val followAuthorNumber: Int,

    /** 用户身份 */
    val userIdentity: Int,

    /** 是否短篇故事用户 */
    val isShortStoryUser: Boolean
)
