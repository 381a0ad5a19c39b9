package app.comment.cache

import app.comment.ChapterCommentDataItem
import com.briveto.app.RepositoryProvider
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import comment.ParagraphCommentItem

/** A chapter's comment data as the reader keeps it: the chapter's count, each paragraph's count, the first comments. */
fun ChapterCommentDataModel.toChapterComments(): ChapterCommentDataItem = ChapterCommentDataItem(
    chapterCommentCount,
    paragraphCommentData.map { ParagraphCommentItem(it.whatParagraph, it.count, it.isAuthor) },
    chapterFirstCommentData.map(RepositoryProvider.commentRepository()::toComment)
)
