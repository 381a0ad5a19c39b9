/*
 * Long-click callback: view and spanIndex have no defaults, so callers skipping earlier defaulted
 * arguments must pass them by name.
 */
package com.briveto.app.ui.home.model_helpers

import android.view.View
import com.briveto.app.ui.home.ItemSensorData

interface EpoxyOnItemLongClickListener {
    fun onLongClick(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        sensorData: ItemSensorData? = null,
        view: View?,
        spanIndex: Int,
    )
}
