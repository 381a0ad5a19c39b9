/*
 * Holds a per-install id and the advertising id. init reads the id from the IDENTITY file in
 * filesDir, or writes a new random UUID there. getGaid later asks for the advertising id. When one
 * comes back, it overwrites that file and sId and tells AppGlobals. When none comes back, it falls
 * back to sId, so init must have run first.
 */
package group.deny.totoro.common.config

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.core2.AppGlobals
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Identity {

    lateinit var sId: String
    lateinit var _gaid: String


    suspend fun getGaid(context: Context): String {
        return withContext(Dispatchers.IO) {
            // The result is cached for the life of the process. An empty lookup caches sId, and
            // the lookup is not retried.
            if (!::_gaid.isInitialized) {
                var value = withContext(Dispatchers.IO) {
                    // Any failure from the advertising-id service becomes "", which leads to the
                    // sId fallback below.
                    try {
                        var id = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
                        // an id made only of zeros is treated as missing
                        if (Regex("^0[0\\-]+0$").matches(id)) {
                            id = ""
                        }
                        id
                    } catch (e: Exception) {
                        ""
                    }
                }
                if (value.isNotEmpty()) {
                    _gaid = value
                    val file = File(context.filesDir, "IDENTITY")
                    FileOutputStream(file).let {
                        it.write(value.toByteArray(Charsets.UTF_8))
                        it.close()
                    }
                    sId = value
                    AppGlobals.updateDeviceId(value)
                } else {
                    // This throws if init has not yet set sId.
                    _gaid = sId
                }
            }
            _gaid
        }
    }

    suspend fun init(context: Context) {
        // Once sId is set, later calls skip the file entirely.
        if (::sId.isInitialized) {
            return
        }
        val installation = File(context.filesDir, "IDENTITY")
        try {
            withContext(Dispatchers.IO) {
                if (!installation.exists()) {
                    val value = UUID.randomUUID().toString()
                    FileOutputStream(installation).let {
                        it.write(value.toByteArray(Charsets.UTF_8))
                        it.close()
                    }
                    sId = value
                } else {
                    RandomAccessFile(installation, "r").run {
                        val buffer = ByteArray(length().toInt())
                        readFully(buffer)
                        close()
                        // The file's bytes are decoded with the platform default charset, though
                        // they were written as UTF-8.
                        sId = String(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            // Any I/O failure is rethrown unchecked, and sId stays uninitialized.
            throw RuntimeException(e)
        }
    }
}
