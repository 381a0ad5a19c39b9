/*
 * Turns a JSON array of offline package entries into OfflinePackageInfo objects. It also exposes a
 * lazily opened private preferences store, which needs AppConfig.CONTEXT to be set before first
 * access.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import app.storage.AppConfig
import offline.packages.OfflinePackageInfo
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {
    val sharedPreferences: SharedPreferences by  lazy  { AppConfig.CONTEXT.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)}

    fun parseModels(jsonArray: JSONArray, fixVersion: Boolean): ArrayList<OfflinePackageInfo> {
        val models = ArrayList<OfflinePackageInfo>()
        try {
            // The try wraps the whole loop, so the first malformed element stops parsing and
            // returns only the earlier ones: if element 2 lacks size, you get elements 0 and 1.
            for (i in 0 until jsonArray.length()) {
                val model = jsonArray.getJSONObject(i)
                val version = model.getInt("update_time")
                val modelName = model.getString("name")
                val offlinePath = model.getString("url")
                val size = model.getLong("size")
                var filePath: String? = null
                // filePath is required only when fixVersion is true.
                if (fixVersion) {
                    filePath = model.getString("filePath")
                }

                models.add(OfflinePackageInfo(version, modelName, offlinePath, size, filePath))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return models
    }
}
