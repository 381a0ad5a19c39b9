package app.api

import com.elritix.data.drawer.network.model.FreeOrderModel
import com.elritix.data.drawer.network.model.ShelfQuickListModel

import fu.f_2
import fu.t_2

import io.reactivex.Single
interface ShelfApi {
    @f_2("/v1/shelf.quick_access")
    fun fetchQuickAccess(): Single<ShelfQuickListModel>

    /**
     * recommendNum is nullable while section is a plain Int, so only recommendNum may be passed as
     * null.
     */
    @f_2("/v1/event.appointment_free_read.user_shelf")
    fun fetchFreeOrders(@t_2("section") section: Int, @t_2("recommend_num") recommendNum: Int?): Single<FreeOrderModel>
}
