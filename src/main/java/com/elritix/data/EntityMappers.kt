/*
 * Converts data between layers. Stored user and book rows become app models, and server book,
 * chapter and payment order models become stored rows or domain models. Most values are copied
 * field for field. The exceptions are a verify flag turned into a boolean, coins and premium
 * summed, a save time stamped on the book row, a flag compared to 1, and fixed blanks or zeros
 * where the source has no matching field.
 */
package com.elritix.data

import app.book.BookEntity
import app.book.ImageEntity
import app.book.PaymentOrderEntity
import app.book.UserEntity
import app.model.Book
import app.model.Chapter
import app.model.User
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.Image

/**
 * The mappings the repositories use between server models, stored rows and the app's models
 * (the shrunk build's model-to-domain facades, com.facebook.appevents.i_2 / l_2).
 */

fun UserEntity.toDomain(): User = User(
    uid, nick, avatar, mobile, email, emailVerify == 1, regTime, vipLevel, vipTime, vipExpiredTime,
    coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, followAuthorNumber,
    userIdentity, isShortStoryUser, coin + premium
)

/** The stored row of a fetched book; chapterLatestUpdate holds when it was saved, in seconds. */
fun BookModel.toEntity(savedAt: Long = System.currentTimeMillis() / 1000): BookEntity = BookEntity(
    bookId = id, name = name, chapterCount = chapterCount, authorName = authorName,
    authorId = author?.userId ?: 0, cover = cover?.let { ImageEntity(it.vert, it.horz) },
    caption = intro, shortCaption = shortIntro, category = className, subcategory = subclassName,
    lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, chapterUpdateTime = updateTime,
    voteNumber = voteNumber, readNumber = readNumber, status = status, label = label, tags = tags,
    wordCount = wordCount, sectionId = sectionId, entireSubscribe = wholeSubscribe,
    bookUpdateTime = updateTime, chapterLatestUpdate = savedAt, evaluation = evaluation, score = score,
    bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal,
    ageClass = ageClass, authorHomeLink = author?.authorHomeLink ?: "", totalPv = totalPv,
    vipBookLabel = vipBookLabel, bookVip = bookVip, isVipPreempt = isVipPreempt,
    isShortStory = shortStoryFlag == 1
)

/**
 * userId, sourceTotalPv, badgeText and traceId are not kept in the row, so they come back as 0 or
 * blank. latestChapterUpdate takes chapterUpdateTime, not the save time in chapterLatestUpdate.
 * Since toEntity fills both chapterUpdateTime and bookUpdateTime from the model's updateTime, a
 * book saved with updateTime 1700 maps back with updateTime and latestChapterUpdate both 1700.
 */
fun BookEntity.toDomain(): Book = Book(
    id = bookId, sectionId = sectionId, userId = 0, name = name, authorName = authorName, label = label,
    intro = caption, shortIntro = shortCaption, tags = tags, updateTime = bookUpdateTime,
    chapterCount = chapterCount, lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle,
    wordCount = wordCount, status = status, className = category, subclassName = subcategory,
    wholeSubscribe = entireSubscribe, voteNumber = voteNumber, readNumber = readNumber, badgeText = "",
    evaluation = evaluation, cover = cover?.let { Image(it.vert, it.horz) },
    latestChapterUpdate = chapterUpdateTime, bookUpdateState = bookUpdateState, score = score,
    bookTag = bookTag, createTime = createTime, copyright = copyright, isOriginal = isOriginal,
    ageClass = ageClass, authorHomeLink = authorHomeLink, totalPv = totalPv, vipBookLabel = vipBookLabel,
    bookVip = bookVip, isVipPreempt = isVipPreempt, sourceTotalPv = 0, isShortStory = isShortStory,
    authorId = authorId, traceId = ""
)

/**
 * bookId comes from the caller and goes second; the other fields are passed by position, so they
 * must keep Chapter's constructor order, or values of the same type would silently swap.
 */
fun ChapterModel.toDomain(bookId: Int): Chapter =
    Chapter(chapterId, bookId, title, vip, code, sequence, words, pubtime, price)

/**
 * The previous and next chapters are mapped by this same function; a null neighbour stays null
 * rather than failing.
 */
fun ChapterDetailModel.toDomain(): ChapterDetail =
    ChapterDetail(id, name, vip, prevChapter?.toDomain(), nextChapter?.toDomain(), content, hash, chapterCode)

/** The pending order kept until its purchase is verified; orderType tells how it was made. */
fun PaymentOrderModel.toEntity(orderType: Int): PaymentOrderEntity = PaymentOrderEntity().also {
    // The entity is built empty and then filled field by field; every value except orderType is
    // copied straight from the server order.
    it.skuId = skuId
    it.id = id
    it.coin = coin
    it.premium = premium
    it.price = price
    it.createTime = createTime
    it.status = status
    it.statusDesc = statusDesc
    it.expiryTime = expiryTime
    it.channel = channel
    // orderType is the one value the server model doesn't supply; the caller passes it in.
    it.orderType = orderType
}
