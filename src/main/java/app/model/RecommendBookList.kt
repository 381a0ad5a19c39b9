/*
 * Describes a recommended book list; subclassName is an untyped List and cover may be null.
 */
package app.model

import com.elritix.domain.model.Image

data class RecommendBookList(
    val id: Int,
    val title: String,
    val subclassName:List<*>,
    val cover: Image?,
    val sourceTotalPv: Int,
    val totalPv: String,
    val bookListViewCount: Int,
    val type: Int
)
