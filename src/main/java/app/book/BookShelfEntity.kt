/*
 * A mutable record for one bookshelf entry, holding the book's identity, cover, latest-chapter
 * details, folder grouping with float sort keys, and a 0/1 checked flag. Every property has a
 * default, so it can be built with no arguments.
 */
package app.book

/**
 * Generated equals, hashCode and copy cover every constructor property, including the vars, so
 * changing a property after storing the entity in a hash-based set or map changes its hash.
 */
data class BookShelfEntity(
    var userId:Int = 0,

    var sectionId:Int = 0,

    var bookStatus: Int = 0,
    /*最后更新时间*/
    var bookUpdate:Long = 0,

    /*书籍章节数*/
    var bookChapters:Int = 0,

    /*最新章节id*/
    var lastChapterId: Int = 0,
    /*最新章节标题*/
    var lastChapterTitle:String = "",
    /*是否有赠送卡*/
    var isGive:Int = 0,
    var bookId:Int = 0,
    var bookName:String = "",
    var subClassName:String = "",
    var cover: ImageEntity? = null,
    var badgeText:String = "",
    var badgeColor:String = "",
    var tId:String = "",
    var folderName:String ="",
    // 分区顺序
    var orderFile:Float = 0f,
    // 书籍分区中排序
    var order:Float = 0f,
    var top:Int = 0,
    var createTime:Long = 0,
    var bookUpdateState:Boolean = false,
    // 是否选中本书籍
    var bookChecked:Int = 0, // 0未选中，1选中
    val totalPv: String = "",
    val sourceTotalPv: Int = 0
)
