/*
 * Writes a freshly fetched model into the preferences cache, then finishes the emitter with it.
 * Kind 0 stores a recommend list as JSON under keys scoped by language, channel, key and user; any
 * other kind stores a channel list under channel-and-key keys. Each branch saves the time before
 * the JSON, then emits once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.FlowableEmitter

public class CacheWriteFunction(
    val store: StoreRecommendRepository,
    val channelId: Int,
    val key: String,
    val emitter: FlowableEmitter<Any>,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * The model must match kind, else the cast throws ClassCastException before anything is
     * written or emitted.
     */
    override fun invoke(model: Any?) {
        when (kind) {
            0 -> {
                val cover = model as SubRecommendModel
                val prefs = store.coreStore.preferences
                val now = System.currentTimeMillis()
                val books = cover.recommends
                val userId = store.coreStore.userId().toString()
                val language = prefs.language()
                val moshi = prefs.moshi
                // Moshi needs a parameterized List type here, since a plain class literal loses
                // the element type to erasure.
                val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val json = moshi.adapter<List<StoreRecommendModel>>(type).toJson(books)
                prefs.putLong("$language:exclusive_recommend_time${channelId}_${key}_$userId", now)
                prefs.putString("$language:exclusive_recommend_${channelId}_${key}_$userId", json)
                emitter.onNext(cover.recommends)
                emitter.onComplete()
            }
            else -> {
                val channelList = model as DiscoverChannelListModel
                val prefs = store.coreStore.preferences
                val now = System.currentTimeMillis()
                val adapter = prefs.moshi.adapter(DiscoverChannelListModel::class.java)
                val json = adapter.toJson(channelList)
                prefs.putLong("discover_channel_time_" + channelId + "_" + key, now)
                prefs.putString("discover_channel_list_" + channelId + "_" + key, json)
                emitter.onNext(channelList)
                emitter.onComplete()
            }
        }
    }
}
