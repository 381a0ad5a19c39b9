/*
 * Holds one book's descriptive and statistical fields as an immutable value with no behaviour;
 * Kotlin derives equals, hashCode, toString and copy from every constructor parameter.
 */
package app.book

/**
 * Only cover may be null, and six parameters have defaults (zero, false or "0"), so every other
 * field must be passed.
 */
data class BookEntity(
    val bookId: Int,
    val name: String,
    val chapterCount:Int,
    val authorName: String,
    val authorId: Int,
    val cover:ImageEntity?,
    val caption: String,
    val shortCaption: String,
    val category:String,
    val subcategory:String,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val chapterUpdateTime: Long,
    val voteNumber:Int,
    val readNumber:Int,
    val status: Int,
    val label: String,
    val tags: String,
    val wordCount: Int,
    val sectionId: Int,
    val entireSubscribe:Boolean,
    val bookUpdateTime: Long,
    val chapterLatestUpdate:Long = 0L,
    val evaluation:String,
    val bookUpdateState:Boolean = false,
    val score:Float,
    val bookTag:String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String = "0",
    val vipBookLabel: Int = 0,
    val bookVip: Int = 0,
    val isVipPreempt: Int = 0,
    val isShortStory: Boolean
)
