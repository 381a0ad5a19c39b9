package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Dispatches to the wrapped delegate according to [kind]. */
public class DelegatingFunction2(
    val delegate: Any,
    val kind: Int,
) : Function<Any, Any?>, Consumer<Any?>, FlowableOnSubscribe<Any> {

    /**
     * Every kind hands the value to its delegate function (a cache writer, a list emitter or a
     * user saver), so the grouping of kinds changes nothing in behaviour.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (delegate as (Any?) -> Any?).invoke(value)
    }

    /**
     * Every kind maps through its delegate function (a ModelMapper), so the grouping of kinds
     * changes nothing in behaviour.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? = (delegate as (Any) -> Any?).invoke(value)

    /**
     * Emits the cached value first, then either completes or fetches from the network. Kind 9
     * serves the discover channel list; every other kind serves the motion menu.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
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
                    val model = prefs.moshi.adapter(DiscoverChannelListModel::class.java).fromJson(cached)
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
                if (cachedTime > 0 && cachedTime + ttl >= System.currentTimeMillis() && cachedModel != null) {
                    emitter.onComplete()
                } else {
                    val single = cs.getRemote().getDiscoverChannelList(section)
                    val resumed = single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
                    // Kind 1 takes CacheWriteFunction's non-zero branch. It stores the list under
                    // the same section and language keys read above, then emits and completes.
                    val writeCache = CacheWriteFunction(repository, section, language, emitter, 1)
                    val writeCacheConsumer = DelegatingFunction2(writeCache, 5)
                    val afterSuccess = resumed.doOnSuccess(writeCacheConsumer)
                    // On failure, the fallback gets the possibly null cached model to finish the
                    // emitter: a model with channels is emitted again and completes, else the
                    // error goes on.
                    val afterFallback = afterSuccess.doOnError {
                        if (cachedModel == null || cachedModel.list.isEmpty()) emitter.onError(it) else {
                            emitter.onNext(cachedModel)
                            emitter.onComplete()
                        }
                    }
                    val completable = Completable.fromSingle(afterFallback)
                    completable.onErrorComplete().subscribe()
                }
            }
            else -> {
                // Nothing builds this kind yet: the holder is taken as a repository over the
                // CoreStore with a cache lifetime.
                val holder = delegate as StoreRecommendRepository
                val core = holder.coreStore
                val prefs = core.preferences
                val userId = core.userId().toString()
                val languageStore = holder.coreStore
                val language = languageStore.preferences.language()
                // userId and language are joined with no separator, unlike the discover keys.
                val cached = prefs.getString("motion_menu_" + userId + language, "")
                val pair: Pair<Long, List<MotionMenuModel>?> = if (cached.isBlank()) {
                    Pair(0L, null)
                } else {
                    val list = prefs.moshi.adapter<List<MotionMenuModel>>(motionMenuType).fromJson(cached)
                    Pair(prefs.getLong("motion_menu_time_" + userId + language), list)
                }
                val (cachedTime, cachedList) = pair
                // An empty cached list is not emitted here. It is emitted only once it is known to
                // be fresh.
                if (!cachedList.isNullOrEmpty()) {
                    emitter.onNext(cachedList)
                }
                val ttl = holder.cacheTtlMillis
                if (cachedTime > 0 && cachedTime + ttl >= System.currentTimeMillis() && cachedList != null) {
                    // A fresh but empty list still produces one emission before completion.
                    if (cachedList.isEmpty()) {
                        emitter.onNext(emptyList<MotionMenuModel>())
                    }
                    emitter.onComplete()
                } else {
                    val single = languageStore.getRemote().getMotionMenu()
                    val resumed = single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
                    // The time is saved before the list, then the list is emitted once.
                    val afterSuccess = resumed.doOnSuccess {
                        prefs.putLong("motion_menu_time_" + userId + language, System.currentTimeMillis())
                        prefs.putString("motion_menu_" + userId + language, prefs.moshi.adapter<List<MotionMenuModel>>(motionMenuType).toJson(it))
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                    // A failed request ends the stream with an empty list.
                    val afterFallback = afterSuccess.doOnError {
                        emitter.onNext(emptyList<MotionMenuModel>())
                        emitter.onComplete()
                    }
                    val completable = Completable.fromSingle(afterFallback)
                    completable.onErrorComplete().subscribe()
                }
            }
        }
    }

    private val motionMenuType = com.squareup.moshi.Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
}
