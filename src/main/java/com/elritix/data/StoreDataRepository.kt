/*
 * Serves store-front banners, recommendations, extra book lists and navigation by combining JSON
 * cached in preferences with remote API calls. Banner and recommendation streams first emit any
 * cached list. They then either complete, when the cache is fresh, or fetch, save the JSON plus a
 * timestamp, and emit the response. Navigation goes through CacheHelper.observe with a loader that
 * returns cached data at once and refreshes in the background. Data keys join the language string,
 * a tag and the section, while timestamp keys use only the tag and section.
 */
package com.elritix.data

import android.annotation.SuppressLint
import app.core.data.Store
import app.core.data.cache.CacheHelper
import app.core.data.util.TimeUtils
import app.core.domain.model.Banner
import app.model.BookInfo
import app.core.domain.model.BookList
import app.model.StoreNavigation
import app.core.domain.repository.StoreRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StoreDataRepository(private val store: Store) : StoreRepository {

    /**
     * Freshness window for normal loads: 30 minutes, which is 1,800,000 ms.
     */
    private val cacheDurationMillis = TimeUnit.MINUTES.toMillis(30)

    /**
     * Window used when refresh is true: 30,000 ms. A cache saved 40 s ago is stale for a refresh
     * but fresh for a normal load.
     */
    private val refreshDurationMillis = TimeUnit.SECONDS.toMillis(30)
    override fun getStoreBanners(
        sectionId: Int?,
        refresh: Boolean
    ): Flowable<List<Banner>> {
        return Flowable.create<List<BannerModel>>({
            // A null sectionId falls back to the language id stored in preferences.
            val section = sectionId ?: store.preferences.languageId()
            val key = store.preferences.language()
            val (time, data) = store.preferences.run {
                // With a language string "xx" and section 3, the key is "xxstore_banner3".
                getString("$key${"store_banner"}$section", "").takeIf { it.isNotBlank() }
                    ?.let {
                        val listType =
                            Types.newParameterizedType(List::class.java, BannerModel::class.java)
                        val jsonAdapter: JsonAdapter<List<BannerModel>> =
                            serializer.moshi().adapter(listType)
                        val list = jsonAdapter.fromJson(it)
                        // The timestamp is read only when JSON exists; otherwise the pair is time
                        // 0 with null data.
                        getLong("store_banner_time$section", 0L) to list
                    } ?: (0L to null)
            }
            // Emit the cached banners first, if any
            if (!data.isNullOrEmpty())
                it.onNext(data)
            val throttle = if (refresh) refreshDurationMillis else cacheDurationMillis
            // The stream completes without fetching only when the timestamp passes
            // TimeUtils.isValid, lies within the window, and data parsed. For example, a cache
            // saved 20 minutes ago completes here when refresh is false but fetches when refresh
            // is true.
            if (TimeUtils.isValid(time) && time + throttle >= System.currentTimeMillis() && data != null) {
                // An empty cached list was not emitted above, so it is emitted here to give the
                // subscriber a value before completion.
                if (data.isEmpty()) {
                    it.onNext(emptyList())
                }
                it.onComplete()
            } else
                store.remote.client.api().getStoreBanner(section)
                    .compose(ExceptionTransform.singleTransformer())
                    .doOnSuccess { response: List<BannerModel> ->
                        store.preferences.run {
                            putLong("store_banner_time$section", System.currentTimeMillis())
                            val listType =
                                Types.newParameterizedType(List::class.java, BannerModel::class.java)
                            val jsonAdapter: JsonAdapter<List<BannerModel>> =
                                serializer.moshi().adapter(
                                    listType
                                )
                            val json = jsonAdapter.toJson(response)
                            putString("$key${"store_banner"}$section", json)
                        }
                        // The subscriber may receive two lists, cached then fresh. LATEST
                        // backpressure keeps only the newest one for a slow consumer.
                        it.onNext(response)
                        // On failure, the stream errors only when refresh is true and nothing
                        // cached was emitted; otherwise it completes. onErrorComplete then stops
                        // the inner subscription from rethrowing.
                        it.onComplete()
                    }
                    .doOnError { err -> if (data.isNullOrEmpty() && refresh) it.onError(err) else it.onComplete() }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
            .map(BannerMapper)
    }

    /**
     * Suppresses the lint warning about the unused Disposable returned by subscribe().
     */
    @SuppressLint("CheckResult")
    override fun getStoreRecommends(
        sectionId: Int?,
        refresh: Boolean
    ): Flowable<List<BookList>> {
        return Flowable.create<List<StoreRecommendModel>>({
            val section = sectionId ?: store.preferences.languageId()
            val key = store.preferences.language()
            val (time, data) = store.preferences.run {
                getString("$key${"store_recommend"}$section", "").takeIf { it.isNotBlank() }
                    ?.let {
                        val listType =
                            Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                        val response = serializer.moshi().adapter<List<StoreRecommendModel>>(listType).fromJson(
                            it
                        )
                        getLong("store_recommend_time$section", 0L) to response
                    } ?: (0L to null)
            }
            // Emit the cached recommendations first, if any
            if (!data.isNullOrEmpty())
                it.onNext(data)
            val throttle = if (refresh) refreshDurationMillis else cacheDurationMillis
            // Unlike banners, an empty cached list counts as missing here and triggers a fetch.
            if (TimeUtils.isValid(time) && time + throttle >= System.currentTimeMillis() && !data.isNullOrEmpty())
                it.onComplete()
            else
                store.remote.client.api().getStoreNewTypeRecommend(section)
                    .compose(ExceptionTransform.singleTransformer())
                    .doOnSuccess { response: List<StoreRecommendModel> ->
                        store.preferences.run {
                            val listType = Types.newParameterizedType(
                                List::class.java,
                                StoreRecommendModel::class.java
                            )
                            val jsonAdapter: JsonAdapter<List<StoreRecommendModel>> =
                                serializer.moshi().adapter(
                                    listType
                                )
                            val json = jsonAdapter.toJson(response)
                            putLong("store_recommend_time$section", System.currentTimeMillis())
                            putString("$key${"store_recommend"}$section", json)
                        }
                        // Emission follows the same cached-then-fresh order as banners. BUFFER
                        // keeps both lists for a slow consumer instead of dropping the older one.
                        it.onNext(response)
                        it.onComplete()
                    }
                    .doOnError { err -> if (data.isNullOrEmpty() && refresh) it.onError(err) else it.onComplete() }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .map(StoreRecommendMapper)
    }

    /**
     * Always a direct network call with no caching, passing a fixed 12 as the last argument.
     */
    override fun getStoreMoreRecommend2(id: Int, sectionId: Int?): Single<List<BookInfo>> {
        return store.remote.client.api()
            .getStoreMoreRecommend(sectionId ?: store.preferences.languageId(), id, 12)
            .compose(ExceptionTransform.singleTransformer())
            .map(BookMapper)
    }

    override fun getStoreNavigation2(
        sectionId: Int?,
        refresh: Boolean
    ): Flowable<List<StoreNavigation>> {
        // The observe tag is the constant "store_navigation", the same tag the loader passes to
        // CacheHelper.refresh. Section and refresh only affect what the loader reads and fetches.
        return CacheHelper.observe(
            "store_navigation",
            StoreNavigationLoader(
                this,
                sectionId,
                refresh
            )
        )
    }

    /**
     * Loader invoked by CacheHelper. It returns the cached navigation list mapped to domain
     * objects, or null, and starts a background fetch when the cache is unusable.
     */
    private class StoreNavigationLoader(
        private val repository: StoreDataRepository,
        private val section: Int?,
        private val refresh: Boolean
    ) :
        (() -> List<StoreNavigation>?) {

        override fun invoke(): List<StoreNavigation>? {
            val section = section ?: repository.store.preferences.languageId()
            val key = repository.store.preferences.language()
            val (time, data) = repository.store.preferences.run {
                getString("$key${"store_navigation"}$section", "").takeIf { it.isNotBlank() }
                    ?.let {
                        val listType =
                            Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java)
                        val jsonAdapter: JsonAdapter<List<StoreNavigationModel>> =
                            serializer.moshi().adapter(listType)
                        val list = jsonAdapter.fromJson(
                            it
                        )
                        getLong("store_navigation_time$section", 0L) to list
                    } ?: (0L to null)
            }
            val throttle =
                if (refresh) repository.refreshDurationMillis else repository.cacheDurationMillis
            // Refresh the cache in the background when it is stale or missing
            if (!TimeUtils.isValid(time) || time + throttle < System.currentTimeMillis() || data == null)
                // This test is the negation of the freshness check in the other methods. A null
                // parse also triggers a fetch even when the timestamp is recent.
                repository.store.remote.client.api().getStoreNavigation(section).doOnSuccess {
                    // An empty response is not saved, so the previous JSON and timestamp remain.
                    if (it.isNotEmpty()) {
                        repository.store.preferences.run {
                            val listType =
                                Types.newParameterizedType(
                                    List::class.java,
                                    StoreNavigationModel::class.java
                                )
                            val jsonAdapter: JsonAdapter<List<StoreNavigationModel>> =
                                serializer.moshi().adapter(
                                    listType
                                )
                            val json = jsonAdapter.toJson(it)
                            putLong("store_navigation_time$section", System.currentTimeMillis())
                            putString("$key${"store_navigation"}$section", json)
                            // Called after both values are written, so a reload that invokes this
                            // loader again reads the new JSON.
                            CacheHelper.refresh("store_navigation")
                        }
                    }
                }
                    .subscribe()
            // Returns null when nothing is cached. Each item gets the resolved section rather than
            // the possibly null constructor argument.
            return data?.map {
                StoreNavigation(
                    it.id,
                    it.title,
                    it.url,
                    it.icon,
                    it.iconType,
                    section
                )
            }
        }
    }

    /**
     * Stateless mappers used with map on the Flowable and Single results, converting network
     * models to domain types one element at a time.
     */
    private object BannerMapper : Function<List<BannerModel>, List<Banner>> {

        override fun apply(t: List<BannerModel>): List<Banner> =
            t.map {
                // Copies id, title, content, cover and url unchanged.
                Banner(it.id, it.title, it.content, it.cover, it.url)
            }
    }

    private object BookMapper : Function<List<BookModel>, List<BookInfo>> {
        /**
         * Each element is converted by the model's toBookInfo extension.
         */
        override fun apply(t: List<BookModel>): List<BookInfo> =
            t.map { it.toBookInfo() }
    }

    private object StoreRecommendMapper :
        Function<List<StoreRecommendModel>, List<BookList>> {

        /**
         * Each element is converted by toBookListData.
         */
        override fun apply(t: List<StoreRecommendModel>): List<BookList> =
            t.map { it.toBookListData() }
    }
}
