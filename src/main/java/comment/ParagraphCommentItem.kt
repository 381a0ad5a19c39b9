package comment

/** One paragraph's comments in a chapter's comment data: the paragraph (its index in the chapter), how many, and whether the author is among them. */
data class ParagraphCommentItem(val paragraphId: Int, val count: Int, val isAuthor: Boolean)
