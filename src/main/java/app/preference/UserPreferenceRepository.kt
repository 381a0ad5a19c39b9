package app.preference

import app.model.UserPreferenceData
import com.elritix.data.CoreStore
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Single
import org.json.JSONArray

/**
 * The reader's preferred classes: kept in the preferences until they reach the server
 * (AsyncUserPreferenceWorker uploads them for the signed-in user), and the preference API.
 */
class UserPreferenceRepository(private val store: CoreStore) {

    val api: PreferenceApi by lazy { store.apiService.client.create(PreferenceApi::class.java) }

    /** The class ids saved on this device and not uploaded yet; empty when there are none. */
    fun getPrefers(): List<Int> {
        val json = JSONArray(store.preferences.getString(PREFERS_KEY, "[]"))
        return List(json.length()) { json.getInt(it) }
    }

    fun savePrefers(prefers: List<Int>) {
        store.preferences.putString(PREFERS_KEY, JSONArray(prefers).toString())
    }

    /** Saves the class ids as the user's reading preferences; the request's token names the user. */
    fun uploadPrefers(userId: Int, prefers: List<Int>): Single<UserPreferenceData> =
        api.saveReadPrefers(ReadPrefersModel(prefers.toIntArray()))
            .compose(ExceptionTransform.singleTransformer())
            .map { UserPreferenceData(userId, prefers) }

    private companion object {
        const val PREFERS_KEY = "user_prefers"
    }
}
