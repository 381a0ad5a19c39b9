package app.model

import com.elritix.domain.model.Image

/**
 * As a data class, equality compares all twenty fields, traceId included. totalPv is a String
 * while sourceTotalPv is an Int.
 */
data class RankBook(
    val bookId: Int,
    val sectionId: Int,
    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,
    val bookCover: Image?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double,
    val totalPv: String,
    val vipBookLabel: Int,
    val dataId: String,
    val rankGroupId: Int,
    val rankType: String,
    val sourceTotalPv: Int,
    val traceId: String
)
