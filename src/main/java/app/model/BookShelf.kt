/*
 * Shelf entry combining book metadata with shelf placement, and only cover may be null.
 * bookUpdateState is a constructor var, so changing it alters equals and hashCode and breaks
 * lookups while the instance sits in a hash-based collection.
 */
package app.model

import com.elritix.domain.model.Image

data class BookShelf(
    val sectionId: Int,
    val bookStatus: Int,
    val bookUpdate: Long,
    val bookChapters: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val isGive: Int,
    val cover: Image?,
    val badgeText: String,
    val badgeColor: String,
    val tId: String,
    val bookId: Int,
    val folderName: String,
    val userId: Int,
    val bookName: String,
    val subClassName: String,
    val orderFile: Float,
    val order: Float,
    val top: Int,
    val createTime: Long,
    var bookUpdateState: Boolean,
    val subclassName: String,
    val bookChecked: Boolean,
    val totalPv: String,
    val sourceTotalPv: Int
)
