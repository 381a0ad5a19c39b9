package com.elritix.data

import androidx.compose.runtime.n1_2
import androidx.compose.runtime.p1
import androidx.fragment.app.u0_2

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.MotionMenuModel

import app.api2.ApiService
import app.util6.ObjectHolder
import functions.Function
import io.reactivex.functions.Consumer
import json.JsonUtils
import reactive.RecommendEmitter
import reactive.SingleEmitterSource
import serialization.MoshiProvider
import support.ResponseFunction
import util.TimeChecks
import io.reactivex.Completable

/** Dispatches to the wrapped delegate according to [kind]. */
public class DelegatingFunction2(
    val delegate: Any,
    val kind: Int,
) : Function<Any, Any?>, Consumer<Any?>, SingleEmitterSource<Any> {

    /**
     * Any kind without its own branch falls through to UserDataSaver. A delegate of another type
     * fails with ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> (delegate as CacheWriteFunction).invoke(value)
            2 -> (delegate as ListResultEmitter).invoke(value)
            3 -> (delegate as n1_2).invoke(value)
            4 -> (delegate as ListResultEmitter).invoke(value)
            5 -> (delegate as CacheWriteFunction).invoke(value)
            6 -> (delegate as p1).invoke(value)
            16, 18 -> (delegate as UserDataSaver).invoke(value)
            19 -> (delegate as UserDataSaver).invoke(value)
            else -> (delegate as UserDataSaver).invoke(value)
        }
    }

    /**
     * Every kind casts to BookDetailHolder, so the grouping of kinds changes nothing in behaviour.
     */
    override fun apply(value: Any): Any? = when (kind) {
        0 -> (delegate as BookDetailHolder).invoke(value)
        7 -> (delegate as BookDetailHolder).invoke(value)
        8, 15, 21, 23, 26 -> (delegate as BookDetailHolder).invoke(value)
        10 -> (delegate as BookDetailHolder).invoke(value)
        11, 24, 25, 28 -> (delegate as BookDetailHolder).invoke(value)
        12 -> (delegate as BookDetailHolder).invoke(value)
        13 -> (delegate as BookDetailHolder).invoke(value)
        14 -> (delegate as BookDetailHolder).invoke(value)
        17 -> (delegate as BookDetailHolder).invoke(value)
        20 -> (delegate as BookDetailHolder).invoke(value)
        else -> (delegate as BookDetailHolder).invoke(value)
    }

    /**
     * Emits the cached value first, then either completes or fetches from the network. Kind 9
     * serves the discover channel list; every other kind serves the motion menu.
     */
    override fun subscribe(emitter: RecommendEmitter<Any>) {
        when (kind) {
            9 -> {
                val repository = delegate as StoreRecommendRepository
                val section = repository.coreStore.preferences.sectionId()
                val cs = repository.coreStore
                val language = cs.preferences.language()
                val prefs = cs.preferences
                // The key joins section and language, so each pair has its own entry. A blank
                // string means nothing is cached, and gives time 0 with no model.
                val cached = prefs.getString("discover_channel_list_" + section + "_" + language, "")
                val pair: Pair<Long, DiscoverChannelListModel?> = if (cached.isBlank()) {
                    Pair(0L, null)
                } else {
                    val model = DiscoverChannelListModelJsonAdapter((prefs.provider as MoshiProvider).moshi())
                        .fromJson(cached)
                    Pair(prefs.getLong("discover_channel_time_" + section + "_" + language), model)
                }
                val (cachedTime, cachedModel) = pair
                // A cached model is emitted even when stale, so the subscriber has data before the
                // network answers.
                if (cachedModel != null) {
                    emitter.onNext(cachedModel)
                }
                val ttl = repository.cacheTtlMillis
                // Completes without a request only when the time is valid, within the TTL, and a
                // model exists. With the 300,000 ms TTL, an entry stored at 1,000,000 stays fresh
                // up to 1,300,000.
                if (TimeChecks.isValid(cachedTime) && cachedTime + ttl >= System.currentTimeMillis() && cachedModel != null) {
                    emitter.onComplete()
                } else {
                    val single = (cs.remote.service as ApiService).getDiscoverChannelList(section)
                    val errorMapper = u0_2.v(single, single, "it")
                    val resumeFunction = ResponseFunction(errorMapper, 16)
                    val resumed = single.onErrorResumeNext(resumeFunction)
                    // Kind 1 takes CacheWriteFunction's non-zero branch. It stores the list under
                    // the same section and language keys read above, then emits and completes.
                    val writeCache = CacheWriteFunction(repository, section, language, emitter, 1)
                    val writeCacheConsumer = DelegatingFunction2(writeCache, 5)
                    val afterSuccess = resumed.doOnSuccess(writeCacheConsumer)
                    // On failure, the fallback gets the possibly null cached model to finish the
                    // emitter.
                    val fallback = p1(27, cachedModel, emitter)
                    val fallbackConsumer = DelegatingFunction2(fallback, 6)
                    val afterFallback = afterSuccess.doOnError(fallbackConsumer)
                    val completable = Completable.fromSingle(afterFallback)
                    io.reactivex.internal.operators.completable.c_2(completable, 3).e()
                }
            }
            else -> {
                val holder = delegate as ObjectHolder
                val core = holder.store as CoreStore
                val prefs = core.preferences
                val userId = core.userId().toString()
                val languageStore = holder.store as CoreStore
                val language = languageStore.preferences.language()
                // userId and language are joined with no separator, unlike the discover keys.
                val cached = prefs.getString("motion_menu_" + userId + language, "")
                val pair: Pair<Long, List<MotionMenuModel>?> = if (cached.isBlank()) {
                    Pair(0L, null)
                } else {
                    val moshi = (prefs.provider as MoshiProvider).moshi()
                    val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                    val list = moshi.adapter<List<MotionMenuModel>>(type, JsonUtils.noAnnotations, null).fromJson(cached)
                    Pair(prefs.getLong("motion_menu_time_" + userId + language), list)
                }
                val (cachedTime, cachedList) = pair
                // An empty cached list is not emitted here. It is emitted only once it is known to
                // be fresh.
                if (!cachedList.isNullOrEmpty()) {
                    emitter.onNext(cachedList)
                }
                val ttl = holder.ttlMillis
                if (TimeChecks.isValid(cachedTime) && cachedTime + ttl >= System.currentTimeMillis() && cachedList != null) {
                    // A fresh but empty list still produces one emission before completion.
                    if (cachedList.isEmpty()) {
                        emitter.onNext(emptyList<MotionMenuModel>())
                    }
                    emitter.onComplete()
                } else {
                    val single = (languageStore.remote.service as ApiService).getMotionMenu()
                    val errorMapper = u0_2.v(single, single, "it")
                    val resumeFunction = ResponseFunction(errorMapper, 16)
                    val resumed = single.onErrorResumeNext(resumeFunction)
                    val writeCache = p1(28, holder, emitter)
                    val writeCacheConsumer = ConsumerWrapper(writeCache, 1)
                    val afterSuccess = resumed.doOnSuccess(writeCacheConsumer)
                    val fallback = ListResultEmitter(cachedList, emitter, 2)
                    val fallbackConsumer = ConsumerWrapper(fallback, 2)
                    val afterFallback = afterSuccess.doOnError(fallbackConsumer)
                    val completable = Completable.fromSingle(afterFallback)
                    io.reactivex.internal.operators.completable.c_2(completable, 3).e()
                }
            }
        }
    }
}
