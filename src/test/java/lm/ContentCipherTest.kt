/*
 * Checks that ContentCipher.decrypt undoes a Base64 text whose bytes were XORed with the SHA-256
 * of "7:42", the book and chapter ids joined, and that another chapter id yields different text.
 */
package lm

import org.junit.Assert.assertEquals
import org.junit.Test
import java.security.MessageDigest
import java.util.Base64

class ContentCipherTest {
    @Test
    fun decodesWithBookAndChapterKey() {
        val text = "第一章 Chapter one"
        val stream = MessageDigest.getInstance("SHA-256").digest("7:42".toByteArray())
        val plain = text.toByteArray()
        // Byte i is XORed with digest byte i % 32, so the 32-byte hash repeats across text longer
        // than 32 bytes.
        val encoded = Base64.getEncoder().encodeToString(ByteArray(plain.size) { (plain[it].toInt() xor stream[it % 32].toInt()).toByte() })

        assertEquals(text, String(ContentCipher.decrypt(7, 42, encoded)))
        assertEquals(false, text == String(ContentCipher.decrypt(7, 43, encoded)))
    }
}
