package source

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONArray
import preferences.PreferenceClient

/**
 * The preferences the repositories read and write: typed values by key, the reader's language and
 * gender section, and small cached lists saved with their save time.
 */
class PreferenceStore(private val client: PreferenceClient) {

    val context: Context
        get() = client.context

    /** Reads and writes the server's models cached here as JSON (kotlin-reflect, as the API client does). */
    val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    fun getString(key: String, defaultValue: String): String = client.mmkv.decodeString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        client.mmkv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = client.mmkv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        client.mmkv.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int = client.mmkv.decodeInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        client.mmkv.encode(key, value)
    }

    /** 0 when nothing was saved. */
    fun getLong(key: String): Long = client.mmkv.decodeLong(key, 0L)

    fun putLong(key: String, value: Long) {
        client.mmkv.encode(key, value)
    }

    /** The app language code; empty until one is chosen. */
    fun language(): String = getString("system:lang", "")

    /** The reader's gender section, 1 by default. */
    fun sectionId(): Int = getInt("gender_section", 1)

    /** first: when the words were saved (0: never), second: the words. */
    fun getHotWords(key: String): Pair<Long, List<String>> {
        val json = JSONArray(getString(key, "[]"))
        return Pair(getLong("$key:time"), List(json.length()) { json.getString(it) })
    }

    fun saveHotWords(key: String, words: List<String>) {
        putString(key, JSONArray(words).toString())
        putLong("$key:time", System.currentTimeMillis())
    }

    /** The chapters of a book the reader may not open; null when none were saved. */
    fun getShieldedChapters(bookId: Int): List<Int>? {
        val saved = getString("book_shield:$bookId", "")
        if (saved.isEmpty()) return null
        val json = JSONArray(saved)
        return List(json.length()) { json.getInt(it) }
    }

    fun saveShieldedChapters(bookId: Int, chapterIds: List<Int>) {
        putString("book_shield:$bookId", JSONArray(chapterIds).toString())
    }
}
