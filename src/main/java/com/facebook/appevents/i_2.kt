package com.facebook.appevents

import app.book.BookmarkEntity
import app.book.DownloadEntity
import app.book.ExtendBookShelfEntity
import app.model.BookShelf
import app.model.Bookmark
import app.book.UserEntity
import app.model.Download
import com.elritix.data.network.model.AuthModel
import com.elritix.domain.model.Image

/**
 * The app's stored-row-to-domain mappers that the shrunk build merged into this facade
 * (books and users map through BookEntity.toDomain / UserEntity.toDomain in com.elritix.data).
 */
object i_2 {
    @JvmStatic
    fun N(download: DownloadEntity): Download = with(download) {
        Download(
            userId, bookId, bookName, subClassName, cover?.let { Image(it.vert, it.horz) }, downloadState,
            downloadedChapterNum, chapterId, updateTime, downloadingChapterNum
        )
    }

    /**
     * The row of a user who has just signed in: the token later requests carry, how they signed in, and
     * when (in seconds; the stored signed-in user is the latest one with a token).
     */
    @JvmStatic
    fun X(auth: AuthModel, loginType: Int): UserEntity = with(auth.user) {
        UserEntity(
            id, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin, premium,
            dedicatedPremium, checkIn, vipState, loginType, token, System.currentTimeMillis() / 1000,
            followAuthorNumber, userIdentity, shortStoryUserFlag == 1
        )
    }

    /** A shelf row as the shelf shows it; bookChecked 1 is checked. */
    @JvmStatic
    fun R(entity: ExtendBookShelfEntity): BookShelf = with(entity.bookShelf) {
        BookShelf(
            sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive,
            cover?.let { Image(it.vert, it.horz) }, badgeText, badgeColor, tId, bookId, folderName, userId, bookName,
            subClassName, orderFile, order, top, createTime, bookUpdateState, subClassName, bookChecked == 1, totalPv,
            sourceTotalPv
        )
    }

    /** A stored bookmark with its row id (null while the row is unsaved). */
    @JvmStatic
    fun Q(mark: BookmarkEntity): Bookmark = with(mark) {
        Bookmark(id, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
    }
}
