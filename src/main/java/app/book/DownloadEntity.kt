package app.book

/**
 * 下载实体
 * userId: 用户ID
 * bookId: 书籍ID
 * bookName: 书籍名称
 * subClassName: 子分类名称
 * cover: 封面
 * downloadState: 下载状态(0:使用中, 2:完结)
 * downloadedChapterNum: 已下载章节数
 * chapterId:须下载
 * updateTime:更新时间
 * downloadingChapterNum 正在下载章节ID
 */
data class DownloadEntity(
    val userId:Int,
    val bookId:Int,
    val bookName:String,
    val subClassName:String,
    val cover: ImageEntity?,
    val downloadState:Int,
    val downloadedChapterNum:Int,
    val chapterId: Int,
    val updateTime:Long,
    val downloadingChapterNum:Int
)
