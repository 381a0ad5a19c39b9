/*
 * Holds a UI type and an update tip read from snake_case JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

class PersonalizedConfigModel(

    @Json(name = "ui_type") val uiType: Int = 2,

    @Json(name = "update_tip") val updateTip: String = ""
)
