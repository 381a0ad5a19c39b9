package app.mapper

import android.content.Context
import app.core2.AppGlobals
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import org.json.JSONObject
import params.BuildParam

/** Kind 12: the dynamic super properties of every analytics event (the user signed in at that moment). */
class BannerPositionListener(
    private val kind: Int,
    private val buildParam: BuildParam,
    private val context: Context,
) : SensorsDataDynamicSuperProperties {
    override fun getDynamicSuperProperties(): JSONObject =
        JSONObject().apply { put("user_id", AppGlobals.getCount()) }
}
