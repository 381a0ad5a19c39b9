/*
 * Carries one book in search results: its ids, descriptive text, word count, status, class names,
 * an optional cover, score, view counts and a trace id.
 */
package app.search2

import com.elritix.domain.model.Image

data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val tags: String,
    val intro: String,
    val bookTag: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val bookScore: Float,
    val totalPv: String,
    val vipBookLabel: Int,
    val sourceTotalPv: Int,
    val length: Int,
    val traceId: String,
)
