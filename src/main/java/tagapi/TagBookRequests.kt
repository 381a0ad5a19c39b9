package tagapi

import app.core.MultiWrapper
import app.model.Pagination
import com.elritix.data.search.network.model.request.TagsSearchModel
import com.elritix.data.toDomain
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.SearchResultBook
import io.reactivex.Single
import store.SearchStore

/** The books of a tag (v1/search.book_tags), [limit] of them from [offset]. */
object TagBookRequests {
    /**
     * The section is [section], else [sourceId], else the reader's own. The tag search takes an offset alone, so the
     * cursors are not sent.
     */
    @JvmStatic
    fun getTagBooks(repository: MultiWrapper, offset: Int, section: String?, sourceId: String?, tag: String,
                    prevCursor: Any?, nextCursor: Any?, limit: Int): Single<Pagination<SearchResultBook>> {
        val store = repository.delegate as SearchStore
        val sectionId = (section ?: sourceId)?.toIntOrNull() ?: store.settings.sectionId()
        return store.api.searchBooksByTags(TagsSearchModel(tag, sectionId, offset, limit))
            .compose(ExceptionTransform.singleTransformer())
            .map { it.toDomain() }
    }
}
