package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel

import json.JsonUtils
import reactive.RecommendEmitter
import serialization.MoshiProvider
import text.KeyUtils

/**
 * Stores a freshly fetched model and its timestamp in preferences, then emits it and completes the
 * emitter.
 */
public class CacheWriteFunction(
    val store: StoreRecommendRepository,
    val channelId: Int,
    val key: String,
    val emitter: RecommendEmitter<Any>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(model: Any?) {
        when (kind) {
            // The recommend keys combine language, channelId, key and userId, so entries are kept
            // per user as well as per channel.
            0 -> {
                val cover = model as SubRecommendModel
                val prefs = store.coreStore.preferences
                val now = System.currentTimeMillis()
                val books = cover.recommends
                val userId = store.coreStore.userId().toString()
                val language = prefs.language()
                val moshi = (prefs.provider as MoshiProvider).moshi()
                val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val json = moshi.adapter<List<StoreRecommendModel>>(type, JsonUtils.noAnnotations, null).toJson(books)
                prefs.putLong(
                    now,
                    com.mbridge.msdk.advanced.signal.c_2.m(
                        StringBuilder().append(language)
                            .append(":exclusive_recommend_time").append(channelId).append("_").append(key),
                        "_",
                        userId,
                    ),
                )
                val builder = StringBuilder()
                builder.append(language)
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.q(
                    channelId, ":exclusive_recommend_", "_", key, builder
                )
                prefs.putString(builder.append("_").append(userId).toString(), json)
                // The recommends list is emitted, not the SubRecommendModel wrapper.
                emitter.onNext(cover.recommends)
                emitter.onComplete()
            }
            else -> {
                // Any kind other than 0 treats the model as a DiscoverChannelListModel. Here key
                // is the language, so the list key matches the one DelegatingFunction2 reads.
                val channelList = model as DiscoverChannelListModel
                val prefs = store.coreStore.preferences
                val now = System.currentTimeMillis()
                val adapter = DiscoverChannelListModelJsonAdapter((prefs.provider as MoshiProvider).moshi())
                val json = adapter.toJson(channelList)
                // The time stored is when the write happens, so a reader treats the entry as fresh
                // for the repository's TTL from now.
                prefs.putLong(now, KeyUtils.buildKey(channelId, "discover_channel_time_", "_", key))
                prefs.putString("discover_channel_list_" + channelId + "_" + key, json)
                emitter.onNext(channelList)
                emitter.onComplete()
            }
        }
    }
}
