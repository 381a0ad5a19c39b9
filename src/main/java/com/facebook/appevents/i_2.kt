package com.facebook.appevents

import app.book.DownloadEntity
import app.model.Download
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
}
