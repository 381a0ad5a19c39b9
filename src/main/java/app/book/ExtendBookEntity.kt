package app.book

/**
 * 自定义属性
 */
data class ExtendBookEntity(
    val book: BookEntity,
    val bookId: Int,//书籍ID
    val chapterId: Int,//章节ID
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,//章节标题
    val readTime: Long,
    val favorite: Boolean,//是否收藏
    val autoSubscribe: Boolean,//是否订阅更新
    val favTime:Long,//收藏时间
    val isGive: Int,//是否赠送
    val uid: Int,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int
)
