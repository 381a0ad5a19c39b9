/*
 * Forwards item visibility changes to sensor exposure updates under the "library" source.
 */
package com.briveto.app.ui.library

import com.briveto.app.ui.home.ItemSensorData

class LibraryVisibilityHandler(
    val fragment: LibraryFragment
) : Function2<Boolean?, ItemSensorData?, Unit> {

    override fun invoke(visible: Boolean?, itemData: ItemSensorData?) {
        // A null visible flag or item data throws here.
        fragment.fragmentHelper.updateSensorExposure(
            visible!!,
            "library",
            itemData!!
        )
    }
}
