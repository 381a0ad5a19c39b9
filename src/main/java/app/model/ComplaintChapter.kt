/*
 * Wraps a ComplaintChapterData payload with a code and a description string.
 */
package app.model

data class ComplaintChapter(
    val code: Int,
    val desc: String,
    val data: ComplaintChapterData
)
