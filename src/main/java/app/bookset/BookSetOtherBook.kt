package app.bookset

import com.elritix.domain.model.Image

/**
 * totalPv is a String, not a number, so sorting or summing needs parsing first; cover may be null.
 */
data class BookSetOtherBook(

    /** 书籍编号 */
    val id: Int,

    /** 栏目ID */
    val sectionId: Int,

    /** 用户编号 */
    val userId: Int,

    /** 书籍名称 */
    val name: String,

    /** 书籍标签 */
    val tags: String,

    /** 书籍状态 */
    val status: Int,

    /** 书籍主分类 */
    val className: String,

    /** 书籍副分类 */
    val subclassName: String,

    /** 书籍封面 */
    val cover: Image?,

    /** 评分 */
    val score: Float,

    /** 书籍主标签 */
    val bookTag: String,

    /** VIP书籍标签 */
    val vipBookLabel: Int,

    /** 总PV */
    val totalPv: String,

    /** 总字数*/
    val bookWords: Int,

    /** 卷数*/
    val volumeNumber: Int,

    /** 书籍内部等级 */
    val bookInnerLevel: Int,

    val traceId: String
)
