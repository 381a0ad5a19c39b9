package com.elritix.domain.model

/** A book in search results, as the screens show it. */
data class SearchResultBook(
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
    val traceId: String,
)
