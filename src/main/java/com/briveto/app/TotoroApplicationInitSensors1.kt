package com.briveto.app

import preferences.CharClasses

/** Keeps the analytics distinct id that SensorsEvents generated on a first start, so later starts reuse it. */
object TotoroApplicationInitSensors1 {
    const val KEY = "sensors_distinct_id"

    @JvmStatic
    fun storeDistinctId(distinctId: String) {
        CharClasses.mPreferences.edit().putString(KEY, distinctId).apply()
    }
}
