package app.framework.common.ui.reader_group

import app.comment.ChapterCommentDataItem
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.ChapterCommentDataModelJsonAdapter
import com.elritix.data.network.model.ParagraphCommentDataModel
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Action
import repository.CommentRepository

/**
 * Writes a chapter's paragraph counts ([data], after a post) into the chapter-comment cache that
 * ChapterCommentCacheLoader reads (its time key's page is the user id), keeping the cached chapter count and first
 * comments; with nothing cached, the chapter's count and no first comments.
 */
class SaveParagraphCommentsAction(
    val repository: CommentRepository, val bookId: Int, val chapterId: Int, val data: ChapterCommentDataItem, val userId: Int
) : Action {
    override fun run() {
        val json = MMKV.mmkvWithID("book:$bookId:chapter:CommentData").decodeString(chapterId.toString())
        val cached = if (json.isNullOrEmpty()) null else ChapterCommentDataModelJsonAdapter(repository.coreStore.preferences.moshi).fromJson(json)
        val paragraphs = data.paragraphCommentData.map { ParagraphCommentDataModel(it.paragraphId, it.count, it.isAuthor) }
        repository.saveChapterComments(bookId, chapterId, userId,
            cached?.copy(paragraphCommentData = paragraphs) ?: ChapterCommentDataModel(data.chapterCommentCount, paragraphs))
    }
}
