package app.search.network

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.SameAuthorBooksModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.search.network.model.request.TagsSearchModel
import fu.f_2
import fu.o_2
import fu.t_2
import io.reactivex.Single
interface SearchApi {
    /**
     * isGetCurrentBook is sent as an Int flag, not a Boolean.
     */
    @f_2("v1/search.same_author")
    fun fetchSameAuthorBooks(
        @t_2("book_id") bookId: Int,
        @t_2("is_get_current_book") isGetCurrentBook: Int
    ): Single<List<SearchBookModel>>

    /**
     * Unlike fetchSameAuthorBooks, this takes only the book id and returns one model rather than a
     * list.
     */
    @fu.f_2("v1/search.same_author_new")
    fun fetchSameAuthorBooksNew(
        @t_2("book_id") bookId: Int
    ): Single<SameAuthorBooksModel>

    @f_2("v1/search.placeholder_list")
    fun fetchPlaceholderList(
        @t_2("section") section: Int,
        @t_2("num") num: Int
    ): Single<PlaceholderListModel>

    @f_2("v1/search.hot_keyword")
    fun fetchHotKeywords(@t_2("section") section: Int): Single<Array<String>>

    @f_2("v1/hotsearch.words")
    fun fetchHotWords(): Single<SearchHotModel>

    /**
     * sectionId is nullable, so callers may leave the section unset.
     */
    @f_2("v1/hotsearch.book")
    fun fetchHotBook(@t_2("section") sectionId: Int?): Single<SearchHotBookModel>

    /**
     * searchBooks and fetchSearchFilters take the same SearchModel request.
     */
    @o_2("v1/search.multi")
    fun searchBooks(@fu.a_2 request: SearchModel): Single<PaginationModel<SearchBookModel>>

    @o_2("v1/search.filters")
    fun fetchSearchFilters(@fu.a_2 request: SearchModel): Single<SearchFilterModel>

    /**
     * Name and tag searches return the same paginated SearchBookModel result as searchBooks.
     */
    @o_2("v1/search.book_name")
    fun searchBooksByName(
        @fu.a_2 request: SearchByBookNameModel
    ): Single<PaginationModel<SearchBookModel>>

    @o_2("v1/search.book_tags")
    @kotlin.e_2
    fun searchBooksByTags(
        @fu.a_2 request: TagsSearchModel
    ): Single<PaginationModel<SearchBookModel>>
}
