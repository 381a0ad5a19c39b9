package com.elritix.data.cache

import android.content.Context
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV

class CacheClient(context: Context) {

    /**
     * MMKV must be initialized before any store below is opened.
     */
    init {
        MMKV.initialize(context)
    }

    val defaultMmkv: MMKV
        get() = MMKV.defaultMMKV()

    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * Each book id gets its own catalog and chapter stores.
     */
    fun catalogStore(id: Int): MMKV {
        return MMKV.mmkvWithID("book:$id:catalog")
    }

    fun chapterStore(id: Int): MMKV {
        return MMKV.mmkvWithID("book:$id:chapter")
    }
}
