/*
 * Bundles a chapter id, position, direction, auto-flip flag and optional PageProvider.
 */
package reader.page

data class ContentItem(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterProvider: PageProvider?
)
