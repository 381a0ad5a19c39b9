package group.deny.ad.core

import app.ads3.AdsApi
import app.ad.config.AdmobAdPaidData
import ads.config.AdConfigDao
import adstore.AdmobPaidEntity
import androidx.room.RoomSQLiteQuery
import com.briveto.app.AppFunction
import dbevents.ChangeNotifier
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.network.AdPoolConfigModel
import io.reactivex.internal.operators.flowable.f0_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.k_2
import app.http.ResultMapper
import io.reactivex.Single
import task.CallableTask

class AdsDataRepository(
    val store: AdConfigDao,
) {
    // 拉取广告池配置，成功后记录广告池的更新时间
    fun getAdPools(): d_2 {
        val adPools: Single<AdPoolConfigModel> = ((store.source as k_2).a as AdsApi).getAdPoolConfig()
        val mapped = adPools.map(CallbackAdapter(ResultMapper(14), 2))
        return mapped.doOnSuccess(CallbackAdapter(AdsTaskFunction(this, 2), 3))
    }

    // 上一次更新广告配置的时间
    fun getConfigUpdateTime(): Long {
        val key = "ads_config_update_time:" + store.userId()
        return android.support.v4.media.session.b_2.P().e(key)
    }

    // 获取 admob 支付数据
    suspend fun getAdmobAdPaidData(): List<AdmobAdPaidData> {
        val local = store.local as k_2
        val database = (local.a as kotlin.a_2).a as AppDatabase
        database.admobPaidDao()
        RoomSQLiteQuery.acquire("select * from admob_paid_table where page=? and userId=? order by createTime DESC limit ? ", 3)
            .U(1, null)
        // 绑定参数之后总是以 NullPointerException 结束
        val rows: List<AdmobPaidEntity> = throw NullPointerException()
        return rows.map { AdmobAdPaidData(null, null, 0f) }
    }

    fun getAdmobPaidDataFlow(): f0_2 {
        val local = store.local as k_2
        val userId = AppFunction(this, 17)
        val source = ChangeNotifier.observe("", CallableTask(14, local, userId))
        return source.map(CallbackAdapter(ResultMapper(16), 6))
    }

}
