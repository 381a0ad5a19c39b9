/*
 * Declares the Retrofit endpoints used for book search and its side lists. GET calls pass plain
 * ints as query parameters. POST calls serialize a request model as the body. Every call returns
 * an RxJava Single that emits one response or an error.
 */
package app.search.network

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import com.elritix.data.search.network.model.request.TagsSearchModel
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single
import retrofit2.http.Body
interface SearchApi {
    /**
     * is_get_current_book is sent as an int flag, not a boolean.
     */
    @GET("v1/search.same_author")
    fun fetchSameAuthorBooks(
        @Query("book_id") bookId: Int,
        @Query("is_get_current_book") isGetCurrentBook: Int
    ): Single<List<SearchBookModel>>

    @GET("v1/search.same_author_new")
    fun fetchSameAuthorBooksNew(
        @Query("book_id") bookId: Int
    ): Single<SameAuthorBooksModel>

    @GET("v1/search.placeholder_list")
    fun fetchPlaceholderList(
        @Query("section") section: Int,
        @Query("num") num: Int
    ): Single<PlaceholderListModel>

    /**
     * Keywords arrive as a bare string array rather than a wrapping model.
     */
    @GET("v1/search.hot_keyword")
    fun fetchHotKeywords(@Query("section") section: Int): Single<Array<String>>

    @GET("v1/hotsearch.words")
    fun fetchHotWords(): Single<SearchHotModel>

    @GET("v1/hotsearch.book")
    fun fetchHotBook(@Query("section") sectionId: Int?): Single<SearchHotBookModel>

    /**
     * searchBooks and fetchSearchFilters post the same SearchModel to different paths. One returns
     * a paginated book list and the other returns the available filters.
     */
    @POST("v1/search.multi")
    fun searchBooks(@Body request: SearchModel): Single<PaginationModel<SearchBookModel>>

    @POST("v1/search.filters")
    fun fetchSearchFilters(@Body request: SearchModel): Single<SearchFilterModel>

    @POST("v1/search.book_name")
    fun searchBooksByName(
        @Body request: SearchByBookNameModel
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * The empty deprecation message warns callers without naming a replacement.
     */
    @POST("v1/search.book_tags")
    @Deprecated("")
    fun searchBooksByTags(
        @Body request: TagsSearchModel
    ): Single<PaginationModel<SearchBookModel>>
}
