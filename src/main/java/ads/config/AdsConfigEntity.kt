package ads.config

//广告数据实体类
data class AdsConfigEntity(
    val id:String, val userId:Int,val platform:String, val page:String, val pageTitle:String, val desc:String,
    val reward:Int, val showNum:Int, val interval:Int, var lastShowTime:Long, val totalNum:Int, val versionId:Int,
    val pageId:Int,val advertisType:Int, val nextAdIntervalTime:Int, val loopUnit:String, val loopNum:Int,
    val timeReward:Int, val ids:String, val ruleId:Int, val adLoadRule:Int, val mixAdIds:String)
