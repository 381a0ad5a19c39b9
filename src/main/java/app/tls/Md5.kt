/*
 * MD5 of the string's UTF-8 bytes as 32 lowercase hex characters; null if no MD5 provider exists.
 */
package app.tls

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String.md5(): String? {
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(this.toByteArray())
        val m = md.digest()
        val hexValue = StringBuilder()
        for (i in m.indices) {
            val `val` = 0xFF and m[i].toInt()
            // Pads small bytes to two digits: 0x0a gives "0a", not "a".
            if (`val` < 0x10) hexValue.append("0")
            hexValue.append(Integer.toHexString(`val`))
        }
        return hexValue.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return null
}
