/*
 * Declares Retrofit GET endpoints for ad configuration, ad lists, reward completion, pool settings
 * and H5 settings, all under the "v1/" path. Each call returns an RxJava Single, which emits one
 * parsed model or an error.
 */
package app.ads3

import group.deny.ad.core.network.AdPoolConfigModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigModel
import group.deny.ad.core.network.AdsConfigsModel
import group.deny.ad.core.network.AdsRewardModel
import group.deny.ad.core.network.H5ConfigsModel
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

interface AdsApi {

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    @GET("v1/ads.reward")
    fun getAdsReward(): Single<AdsRewardModel>

    /**
     * bookId is sent as the "book_id" query parameter, so the list returned depends on the book.
     */
    @GET("v1/ads.list_new")
    fun listAds(@Query("book_id") bookId: Int): Single<AdsConfigsModel>

    @GET("v1/ads.unlogin_list_new")
    fun listUnloginAds(): Single<AdsConfigsModel>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null chapterId sends no
     * "chapter_id" at all.
     */
    @GET("v1/ads.finish_new")
    fun finishAd(
        @Query("id") id: Int,
        @Query("version_id") versionId: Int,
        @Query("chapter_id") chapterId: Int?
    ): Single<AdRewardModel>

    @GET("v1/ads.poolCfg")
    fun getAdPoolConfig(): Single<AdPoolConfigModel>

    @GET("v1/mn/getInfo")
    fun getH5Configs(): Single<H5ConfigsModel>
}
