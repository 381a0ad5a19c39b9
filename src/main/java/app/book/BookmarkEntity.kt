package app.book

/**
 * 书签实体类
 *
 * @property bookId 书籍ID
 * @property chapterId 章节ID
 * @property chapterPosition 章节中的位置(百分比)
 * @property indexPosition 目录中的位置(百分比)
 * @property chapterTitle 章节标题
 * @property markDesc 书签描述
 * @property createTime 创建时间
 * @property userId 用户ID
 * @property extra 额外参数
 */
data class BookmarkEntity(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; a copy
     * gets 0.
     */
    var extra: Int = 0

    /** The row id, set after the entity is read; null until the row is saved. */
    var id: Int? = null
}
