package lm

import java.security.MessageDigest
import java.util.Base64

/**
 * Chapter text arrives encoded: Base64 (standard alphabet, padded) of the UTF-8 text XOR-ed with a
 * 32-byte keystream, the SHA-256 of the UTF-8 string "<key>:<chapterId>" repeated; key is the book id.
 * decrypt gives the text's UTF-8 bytes back.
 */
object ContentCipher {

    @JvmStatic
    fun decrypt(key: Int, chapterId: Int, content: String): ByteArray {
        val bytes = Base64.getDecoder().decode(content.trim())
        val stream = MessageDigest.getInstance("SHA-256").digest("$key:$chapterId".toByteArray(Charsets.UTF_8))
        for (i in bytes.indices) {
            bytes[i] = (bytes[i].toInt() xor stream[i % stream.size].toInt()).toByte()
        }
        return bytes
    }

    /** The same decoding under the name app.codec.ChapterContentCodec's callers use. */
    @JvmStatic
    fun readBytes(key: Int, chapterId: Int, content: String): ByteArray = decrypt(key, chapterId, content)
}
