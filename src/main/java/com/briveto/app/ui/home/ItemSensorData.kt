/*
 * Holds one book item's position in its group and page, along with its recommend or ranking ids.
 */
package com.briveto.app.ui.home

import app.core2.AppGlobals

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null,
    val dataId: String? = null,
    val tag: String? = null,
    val section: String = AppGlobals.getCountText(),
    val traceId: String = "",
    val uiType: Int = 2,
)
