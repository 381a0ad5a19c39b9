/*
 * Converts one input value into an app or domain model. The type number given at construction
 * chooses the conversion. Each call casts p1 to the type its branch expects, so the caller must
 * pair each type with the matching input, and a mismatch throws at the cast. Branches either copy
 * fields one to one into a new model or hand the value to helper functions, and a few also filter,
 * default or compute values. The class holds no state besides type, so one instance can serve any
 * number of calls.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.ExitReaderRecommendModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.domain.model.Image
import app.book.BookEntity
import app.book.DownloadEntity
import app.book.ExtendBookEntity
import app.book.ExtendBookShelfEntity
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.BookInfo
import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import app.model.ChapterPurchase
import app.model.ExitReaderRecommend
import app.model.ExitReaderRecommendBook
import app.model.FanRanksList
import app.model.LastPageBookInfo
import app.model.NewBook
import app.model.Pagination
import app.model.ReadLog
import model.ReadingReport
import app.model.ReserveChapter
import app.model.Score
import app.model.ScoreInfo
import app.model.ShelfGradeBook

/**
 * The type value is fixed at construction and selects one branch of the when for every call. Any
 * value other than 0 through 28 takes the else branch, which runs the same test as case 24.
 */
class ModelMapper2(val type: Int) : (Any?) -> Any? {
    /**
     * Casts to generic types such as List<TortBookInfoModel> check only the outer type at runtime.
     * A list holding other elements therefore fails later, inside the map lambda, rather than at
     * the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // A null or non-ExtendBookEntity argument throws at this cast rather than
                // returning null.
                val entity = p1 as ExtendBookEntity
                val book = entity.book.toDomain()
                // Only isGive 1 becomes true; any other value maps to false.
                val extension = BookExtension(
                    entity.book.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition,
                    entity.chapterTitle, entity.readTime, entity.favorite, entity.autoSubscribe,
                    entity.uid, entity.isGive == 1, entity.badgeText, entity.badgeColor, entity.firstChapterId
                )
                return BookAndExtension(book, extension)
            }
            1 -> {
                val model = p1 as FanRanksListModel
                val list = model.list.map { com.facebook.appevents.l_2.R(it) }
                // The mapped ranks are copied into an ArrayList, and the two reward counts pass
                // through unchanged.
                return FanRanksList(ArrayList(list), model.rewardNum, model.fuzzyRewardNum)
            }
            2 -> {
                val model = p1 as ScoreModel
                // score_info is read as a JSON object; a missing part scores 0.
                val info = model.scoreInfo as? Map<*, *>
                // A value that is present but not a number also scores 0, and a fractional one is
                // truncated, so 4.7 becomes 4.
                val part = { name: String -> (info?.get(name) as? Number)?.toInt() ?: 0 }
                return Score(model.isScore, model.target, model.time,
                    ScoreInfo(part("translation_quality"), part("story_development"), part("story_theme")))
            }
            3 -> {
                return (p1 as List<TortBookInfoModel>).map { BookInfo(it.title, it.author, it.reason, it.link) }
            }
            4 -> {
                return (p1 as List<BookRewardModel>).map { com.facebook.appevents.l_2.R(it) }
            }
            5 -> {
                val model = p1 as LastPageBookInfoModel
                return LastPageBookInfo(model.userId, model.followStatus, model.bookId, model.isOriginalBook)
            }
            6 -> {
                return com.facebook.appevents.g_2.I(p1 as MessageModel)
            }
            7 -> {
                return (p1 as List<DownloadEntity>).map { com.facebook.appevents.i_2.N(it) }
            }
            8 -> {
                val model = p1 as CheckNewBookModel
                return NewBook(
                    model.isNewBook, model.time, model.voteNumber, model.fuzzyVoteNumber,
                    model.rewardNum, model.fuzzyRewardNum, model.bookMonthTicket
                )
            }
            // This builds each entry the same way as case 0, so any change to BookExtension's
            // arguments must be made in both places.
            9 -> {
                val mapped = (p1 as List<ExtendBookEntity>).map { entity ->
                    val book = entity.book.toDomain()
                    val extension = BookExtension(
                        entity.book.bookId, entity.chapterId, entity.chapterPosition, entity.indexPosition,
                        entity.chapterTitle, entity.readTime, entity.favorite, entity.autoSubscribe,
                        entity.uid, entity.isGive == 1, entity.badgeText, entity.badgeColor, entity.firstChapterId
                    )
                    BookAndExtension(book, extension)
                }
                // Entries whose extension chapterId is 0 are dropped after mapping, so chapter ids
                // 5, 0 and 9 give a list of two.
                return mapped.filter { it.extension.chapterId != 0 }
            }
            10 -> {
                // A purchase built from a flag carries an empty chapter array, while case 11
                // carries the given array with the flag set to false.
                return ChapterPurchase(IntArray(0), p1 as Boolean)
            }
            11 -> {
                return ChapterPurchase(p1 as IntArray, false)
            }
            12 -> {
                val model = p1 as ReadLogModel
                return ReadLog(model.bookId, model.chapterId, model.chapterTitle, model.position, model.readTime)
            }
            13 -> {
                return com.facebook.appevents.i_2.N(p1 as DownloadEntity)
            }
            14 -> {
                // The server's answer to a reading report carries no fields.
                p1 as ReadingReportModel
                return ReadingReport()
            }
            15 -> {
                return (p1 as BookEntity).toDomain()
            }
            16 -> {
                return (p1 as BookEntity).toDomain()
            }
            17 -> {
                val model = p1 as ChapterDownloadListModel
                val list = model.data.map {
                    ChapterDownloadItem(
                        it.chapterNum, it.chapterTitle, it.chapterCodeDesc, it.count, it.discount, it.discountRelief,
                        it.ifDiscountPrice, it.originPrice, it.realPrice, it.discountReliefZH, it.chapterId
                    )
                }
                // Only the item list is rebuilt, and the three subscription fields are copied as
                // they are.
                return ChapterDownloadList(list, model.wholeSubscribe, model.dedicatedPremium, model.defaultSelected)
            }
            18 -> {
                val model = p1 as ExitReaderRecommendModel
                // A book without a cover gets a null vertical cover through the safe call on
                // cover.
                val list = model.list.map {
                    ExitReaderRecommendBook(
                        it.id, it.bookName, it.subclass, it.status, it.words, it.totalPv,
                        it.tags, it.sourceTotalPv, it.content, it.cover?.vert, it.bookIntro
                    )
                }
                // The result is built empty and its list field is set afterwards to an ArrayList
                // copy.
                val recommend = ExitReaderRecommend()
                recommend.list = ArrayList(list)
                return recommend
            }
            19 -> {
                val model = p1 as PaginationModel<*>
                // Only data is converted element by element. total, next and allTotal are copied,
                // and the last Pagination argument is always null here.
                val list = (model.data as List<ReserveChapterModel>).map {
                    ReserveChapter(
                        it.appyTime, it.chapterId, it.endCountdown, it.endTime,
                        it.isUserFree, it.startCountdown, it.startTime, it.userFreeStatus
                    )
                }
                return Pagination(list, model.total, model.next, model.allTotal, null)
            }
            20 -> {
                return com.facebook.appevents.l_2.U(p1 as ChapterDetailNewModel)
            }
            21 -> {
                return com.facebook.appevents.g_2.I(p1 as MessageModel)
            }
            22 -> {
                return com.facebook.appevents.l_2.V(p1 as ComplaintChapterModel)
            }
            23 -> {
                return com.facebook.appevents.g_2.I(p1 as MessageModel)
            }
            24 -> {
                // The result is true when the pair's first value is at most 100, so 100 gives true
                // and 101 gives false. A fractional first value is truncated before the test, so
                // 100.9 counts as 100.
                return ((p1 as Pair<*, *>).first as Number).toInt() <= 100
            }
            25 -> {
                val list = p1 as List<ExtendBookShelfEntity>
                // An empty input returns a fresh empty list without calling the mapper.
                return if (list.isEmpty()) emptyList<Any>() else list.map { com.facebook.appevents.i_2.R(it) }
            }
            26 -> {
                return (p1 as BookEntity).toDomain()
            }
            27 -> {
                return (p1 as BookEntity).toDomain()
            }
            28 -> {
                val map = p1 as Map<*, *>
                // A missing or null data entry makes the whole result null rather than an empty
                // list.
                return (map["data"] as List<ShelfGradeBookModel>?)?.map {
                    // A book without a cover gets an empty image.
                    val image: Image = it.bookCover?.let { cover -> com.facebook.appevents.g_2.H(cover) } ?: Image(null, null)
                    ShelfGradeBook(it.bookId, it.bookName, it.sectionId, image, it.badgeText, it.badgeColor, it.groupId)
                }
            }
            else -> {
                return ((p1 as Pair<*, *>).first as Number).toInt() <= 100
            }
        }
    }
}
