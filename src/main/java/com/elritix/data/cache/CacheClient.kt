/*
 * Initializes MMKV key-value storage on construction, then keeps each book's catalog and chapters
 * in separate stores named by book id, with the catalog saved as a Moshi JSON list of chapters.
 */
package com.elritix.data.cache

import android.content.Context
import com.elritix.data.network.model.ChapterModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

class CacheClient(context: Context) {

    /**
     * MMKV must be initialized before any store is opened, so this runs as soon as the client is
     * built.
     */
    init {
        MMKV.initialize(context)
    }

    val defaultMmkv: MMKV
        get() = MMKV.defaultMMKV()

    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

    fun catalogStore(id: Int): MMKV {
        // For id 7 the store is named book:7:catalog, so each book's catalog stays apart from
        // every other book's.
        return MMKV.mmkvWithID("book:$id:catalog")
    }

    fun chapterStore(id: Int): MMKV {
        return MMKV.mmkvWithID("book:$id:chapter")
    }

    private val catalogAdapter by lazy {
        serializer.adapter<List<ChapterModel>>(Types.newParameterizedType(List::class.java, ChapterModel::class.java))
    }

    /** The book's cached chapter list; null when none was saved. */
    fun getCatalog(id: Int): List<ChapterModel>? =
        catalogStore(id).decodeString("catalog")?.let { catalogAdapter.fromJson(it) }

    fun saveCatalog(id: Int, chapters: List<ChapterModel>) {
        catalogStore(id).encode("catalog", catalogAdapter.toJson(chapters))
    }
}
