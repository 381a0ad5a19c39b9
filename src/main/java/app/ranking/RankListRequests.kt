package app.ranking

import app.model.RankingBookList
import com.elritix.data.ModerationRepository
import com.elritix.data.SwitchMapper
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single

/** The books of one ranking, a page at a time, for the section the store shows. */
object RankListRequests {
    @JvmStatic
    fun fetchRankBookList(store: ModerationRepository, rankId: String, rankTypeId: Int, page: Int, limit: Int): Single<RankingBookList> =
        store.coreStore.getRemote().getRankingBookList(rankTypeId, rankId, store.coreStore.preferences.sectionId(), limit, page)
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
            .map { SwitchMapper(17).invoke(it) as RankingBookList }
}
