package comments

/**
 * What a comment list asks the comment store for: [type] is the commented target (a book),
 * [chapterId] the comment type, [authorId] and [chapterOrder] the chapter and its paragraph (null
 * for the whole book), [commentId] the comment whose replies are listed. The list type (2 in the
 * comment dialogs) is the one the store always asks for.
 */
class ReplyConfig(
        val type: Int, val chapterId: Int, listType: Int,
        val authorId: Int?, val chapterOrder: Int?, val commentId: Int)
