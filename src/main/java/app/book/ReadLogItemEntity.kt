package app.book

/**
 * Equality spans all nine fields, including readTime; bookCover may be null.
 */
data class ReadLogItemEntity(

    /** 书籍编号 */
    val bookId: Int,

    /** 书籍名称 */
    val bookName: String,

    /** 目录编号 */
    val chapterId: Int,

    /** 目录名称 */
    val chapterTitle: String,

    /** 目录序号 */
    val chapterCode: Int,

    /** 上次阅读进度 */
    val position: Int,

    /** 阅读时间 */
    val readTime: Long,

    /** 书籍图片 */
    val bookCover: ImageEntity?,

    /** 书籍更新 */
    val bookUpdate: Long
)
