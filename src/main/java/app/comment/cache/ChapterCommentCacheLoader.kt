/*
 * Builds a Single of one chapter's comments, choosing between a stored copy and a network fetch.
 * The stored JSON comes from an MMKV instance keyed by book id, and its fetch time comes from
 * preferences under a key that also includes the page. A network result is passed to the
 * repository's saveChapterComments before it is mapped to comments.
 */
package app.comment.cache

import android.support.v4.media.session.b_2
import android.text.format.DateUtils
import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.ChapterCommentDataModelJsonAdapter
import comment.api.CommentApi
import java.util.concurrent.Callable
import app.comment.ChapterCommentDataItem as ChapterComment
import repository.CommentRepository as CacheStrategy
import io.reactivex.Single
/**
 * Setting forceRefresh skips the stored copy even when it is fresh.
 */
internal class ChapterCommentCacheLoader(
    @JvmField val source: CacheStrategy,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val page: Int,
    @JvmField val forceRefresh: Boolean
) : Callable<Single<ChapterComment>> {

    override fun call(): Single<ChapterComment> {
        val cacheClient = source.coreStore.preferences
        val mmkv = MMKV.mmkvWithID("book:$bookId:chapter:CommentData")
        val jsonData = mmkv.decodeString(chapterId.toString())
        // With no stored JSON the timestamp is 0L and the model is null, so the when below always
        // takes the network branch.
        val (timestamp, dataModel) = if (jsonData.isNullOrEmpty().not()) {
            val cacheKey = "book:$bookId:chapter:$chapterId:comments_time_v2:$page"
            val lastChapterCommentTimestamp = source.coreStore.preferences.getLong(cacheKey)
            val dataModel = ChapterCommentDataModelJsonAdapter(cacheClient.moshi)
                .fromJson(jsonData)
            lastChapterCommentTimestamp to dataModel
        } else {
            0L to null
        }
        // The cached comments are used only if they were fetched today, less than 30 minutes ago
        return when {
            // Example: a timestamp of 1,000,000 ms stays usable through 2,800,000 ms (1,000,000 +
            // 1,800,000) because the comparison is inclusive, as long as both fall on today's
            // date. A null parse result also forces the fetch.
            !forceRefresh && DateUtils.isToday(timestamp) &&
                    (timestamp + 30 * 60 * 1000) >= System.currentTimeMillis() && dataModel != null ->
                Single.just(dataModel.toChapterComments())
            else -> {
                // Retries follow RetryWithDelay, and doOnSuccess saves the raw model before map
                // converts it.
                source.coreStore.apiService.client
                    .create(CommentApi::class.java)
                    .getChapterCommentData(bookId, chapterId)
                    .retryWhen(RetryWithDelay())
                    .doOnSuccess {
                        source.saveChapterComments(bookId, chapterId, page, it)
                    }
                    .map { it.toChapterComments() }
            }
        }
    }
}
