package booksetapi

import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The book-set recommendations: the books offered with a book (its detail's "you may also like"). */
interface BookSetApi {
    @GET("v1/bookset.end_recommend")
    fun getEndRecommendList(@Query("book_id") bookId: Int, @Query("limit") limit: Int): Single<BookSetEndRecommendListModel>
}
