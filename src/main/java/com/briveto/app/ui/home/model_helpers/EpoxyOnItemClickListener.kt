/*
 * Item click callback: type is required, while itemData, action and sensorData default to null.
 */
package com.briveto.app.ui.home.model_helpers

import com.briveto.app.ui.home.ItemSensorData

interface EpoxyOnItemClickListener {
    fun onClick(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        sensorData: ItemSensorData? = null,
    )
}
