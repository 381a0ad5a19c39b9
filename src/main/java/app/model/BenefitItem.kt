/*
 * Holds one task or welfare entry: its reward, display text, link targets, progress against a
 * maximum and the values for staged claiming.
 */
package app.model

/**
 * Only the four node values are var and can be reassigned in place. As constructor properties they
 * count in equals and hashCode, so changing them also changes those results.
 */
data class BenefitItem(
    /**
     * 任务/福利Id
     */
    val id: Int,
    /**
     * 单位
     */
    val unit: String,
    /**
     * 数额,完成该任务的奖励的数额
     */
    val rewardValue: Int,
    /**
     * 状态码
     */
    val statusCode: String,

    /**
     * 任务标题
     */
    val taskName: String,
    /**
     * 描述
     */
    val desc: String,
    /**
     * 任务显示图标
     */
    val icon: String,
    /**
     * 达成条件的任务最大进度值或者广告兑换最大值
     */
    val max: Int,
    /**
     * 任务完成进度
     */
    val progress: Int,
    /**
     * 进度单位
     */
    val progressUnit: String,
    /**
     * 动作描述
     */
    val actionName: String,
    /**
     * 动作类型
     */
    val action: String,
    /**
     * 观看广告福利类型
     */
    val adType: Int,
    /**
     * 广告id
     */
    val adId: String,
    /**
     * 链接
     */
    val url: String,
    /**
     * 深度链接
     */
    val deepLink: String,
    /**
     * 任务类型
     */
    val taskType: Int,
    /**
     * 任务组Id
     */
    val groupId: Int,
    /**
     * 任务复用次数 可以多次领取
     * */
    val taskReuseNum: Int,

    /**
     * 任务已完成的次数
     */
    val taskFinishNum: Int,
    /**
     * 任务倒计时时长
     */
    val taskSeconds: Long,
    /**
     * 打开方式
     */
    val urlOpenType: Int,

    /**
     * 以下四个变量用于分阶段领取
     */
    var nextNodeRealMax: Int,
    var preNodeProgress: Int,
    var preNodeRealMax: Int,

    var nextNodeProgress: Int,
    /**
     * 下一阶段状态
     */
    val nextStatusCode: String,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * unselected.
     */
    var isSelected = false
}//任务和福利的对象
