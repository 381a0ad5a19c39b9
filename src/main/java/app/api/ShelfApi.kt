/*
 * Retrofit shelf endpoints; each call returns an RxJava Single that emits one parsed model or an
 * error.
 */
package app.api

import com.elritix.data.drawer.network.model.FreeOrderModel
import com.elritix.data.drawer.network.model.ShelfQuickListModel

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single
interface ShelfApi {
    @GET("/v1/shelf.quick_access")
    fun fetchQuickAccess(): Single<ShelfQuickListModel>

    @GET("/v1/event.appointment_free_read.user_shelf")
    fun fetchFreeOrders(@Query("section") section: Int, @Query("recommend_num") recommendNum: Int?): Single<FreeOrderModel>
}
