package app.preference

import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import fu.a_2
import fu.c_2
import fu.e_2
import fu.f_2
import fu.o_2
import fu.t_2
import io.reactivex.Single
/**
 * Every call returns a Single of its response model, and paths are relative to the client's base URL.
 */
interface PreferenceApi {

    @o_2("v1/user.config_prefer_save")
    @e_2
    fun saveConfigPrefers(
        @c_2("user_gender") maleSection: String?,
        @c_2("is_system_notify") systemNotification: String?,
        @c_2("is_update_notify") followUpdate: String?
    ): Single<MessageModel>

    @f_2("v1/user.get_config_prefer")
    fun getPreferenceSettings(): Single<PreferenceSettingsModel>

    /**
     * These take one whole request model each and return only a MessageModel.
     */
    @o_2("v1/user.preference_save")
    fun savePreferences(@a_2 request: PrefersModel): Single<MessageModel>

    @o_2("v1/user.read_prefer_save")
    fun saveReadPrefers(@a_2 request: ReadPrefersModel): Single<MessageModel>

    @o_2("v1/user.read_prefer_list")
    fun getReadingPrefers(@a_2 request: SectionsModel): Single<ReadingPrefersModel>

    @f_2("v1/user.preference_list")
    fun getPreferenceList(
        @t_2("section") section: Int,
        @t_2("select_type") selectType: Int
    ): Single<PreferenceModel>
}
