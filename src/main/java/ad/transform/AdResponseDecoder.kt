/*
 * Turns an AdConfig2 into listener callbacks. The Base64 payload is AES-decrypted with a UTF-8
 * key, parsed as a JSON list of NetworkAdItem, mapped to domain items and sent to onSuccess.
 */
package ad.transform

import android.util.Base64
import ad.config.AdConfig2
import callback.AdCallback
import charset.CharsetConstants
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AdResponseDecoder(
    private val listener: AdCallback
) : (AdConfig2) -> Unit {

fun decodeResponse(config: AdConfig2) {
    val encrypted = config.data.data
    val key = "REPLACE_WITH_KEY"

    // Any Base64 or decryption exception yields an empty string, which the check below routes to
    // onError.
    val json = try {
        val raw = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        val spec: SecretKey = SecretKeySpec(key.toByteArray(CharsetConstants.CHARSET_UTF8), "AES")
        cipher.init(Cipher.DECRYPT_MODE, spec)
        String(cipher.doFinal(raw), CharsetConstants.CHARSET_UTF8)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    // Only code 200 with non-blank JSON is parsed; parse or mapping errors, and exceptions thrown
    // by onSuccess, also end in onError.
    if (config.code == 200 && json.isNotBlank()) {
        runCatching {
            val ads = Json.decodeFromString<List<NetworkAdItem>>(json)
            val mapped = ads.map(NetworkAdItem::toDomainAdItems)
            listener.onSuccess(mapped)
        }.onFailure { throwable ->
            throwable.message
            listener.onError()
        }
    } else {
        listener.onError()
    }
}

override fun invoke(p1: AdConfig2) = decodeResponse(p1)
}
