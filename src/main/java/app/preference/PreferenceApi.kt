/*
 * Declares the Retrofit endpoints for reading and saving a user's gender, notification and reading
 * preferences; callers subscribe to the returned Single to run each request.
 */
package app.preference

import com.elritix.data.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single
/**
 * Every call returns a Single of its response model, and paths are relative to the client's base URL.
 */
interface PreferenceApi {

    /**
     * These values are sent as form fields; Retrofit leaves out any field whose value is null, so
     * only the settings that are given get posted.
     */
    @POST("v1/user.config_prefer_save")
    @FormUrlEncoded
    fun saveConfigPrefers(
        @Field("user_gender") maleSection: String?,
        @Field("is_system_notify") systemNotification: String?,
        @Field("is_update_notify") followUpdate: String?
    ): Single<MessageModel>

    @GET("v1/user.get_config_prefer")
    fun getPreferenceSettings(): Single<PreferenceSettingsModel>

    /**
     * The body is serialized by the client's converter rather than form-encoded.
     */
    @POST("v1/user.preference_save")
    fun savePreferences(@Body request: PrefersModel): Single<MessageModel>

    @POST("v1/user.read_prefer_save")
    fun saveReadPrefers(@Body request: ReadPrefersModel): Single<MessageModel>

    /**
     * This list read still uses POST and carries the requested sections in the body.
     */
    @POST("v1/user.read_prefer_list")
    fun getReadingPrefers(@Body request: SectionsModel): Single<ReadingPrefersModel>

    /**
     * Both query values are non-null Ints, so every call sends section and select_type.
     */
    @GET("v1/user.preference_list")
    fun getPreferenceList(
        @Query("section") section: Int,
        @Query("select_type") selectType: Int
    ): Single<PreferenceModel>
}
