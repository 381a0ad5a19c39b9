package preferences

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The app's preference file: MMKV's default store, the one the app's key-value store also reads.
 */
class PreferenceClient(@JvmField val context: Context) {

    /** MMKV must be initialized before the store is opened. */
    val mmkv: MMKV = MMKV.initialize(context).let { MMKV.defaultMMKV() }
}
