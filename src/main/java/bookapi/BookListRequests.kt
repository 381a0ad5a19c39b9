package bookapi

import app.model.Book
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.transform.ExceptionTransform
import com.facebook.appevents.l_2
import io.reactivex.Single

/** The guess-you-like books of the store's section, [limit] of them from [offset] (v1/index.guessyoulike), of the channel [channelId] (null: the home page). */
object BookListRequests {
    @JvmStatic
    fun getBookList(repository: StoreRecommendRepository, offset: Int, channelId: String?, limit: Int): Single<List<Book>> {
        val store = repository.coreStore
        return store.getRemote().getGuessYouLike(store.preferences.sectionId(), offset, limit, channelId ?: "")
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
            .map { list -> list.map { l_2.Q(it) } }
    }
}
