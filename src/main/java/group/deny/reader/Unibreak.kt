package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

/**
 * Break opportunities after each UTF-16 char of a text, with the codes of the native line-break
 * library the code was written for, found here with java.text.BreakIterator.
 * Line codes: 0 must break, 1 may break, 2 no break, 3 inside a char. Word codes: 0 break,
 * 1 no break, 2 inside a char. The last char always breaks.
 */
object Unibreak {

    @JvmStatic
    fun setLineBreakString(text: String, lang: String, out: ByteArray) {
        fill(text, out, 2, 3)
        mark(BreakIterator.getLineInstance(locale(lang)), text, out, 1)
        for (i in text.indices) {
            val c = text[i]
            // CR before LF breaks after the LF only.
            if ((c == '\n' || c == '\r' || c == '\u000B' || c == '\u000C' || c == '\u0085' || c == '\u2028' || c == '\u2029') &&
                !(c == '\r' && i + 1 < text.length && text[i + 1] == '\n')
            ) out[i] = 0
        }
        if (text.isNotEmpty()) out[text.length - 1] = 0
    }

    @JvmStatic
    fun setWordBreaks(text: String, lang: String, out: ByteArray) {
        fill(text, out, 1, 2)
        mark(BreakIterator.getWordInstance(locale(lang)), text, out, 0)
        if (text.isNotEmpty()) out[text.length - 1] = 0
    }

    private fun locale(lang: String): Locale = if (lang.isEmpty()) Locale.ROOT else Locale.forLanguageTag(lang)

    private fun fill(text: String, out: ByteArray, none: Byte, inside: Byte) {
        for (i in text.indices) out[i] = if (Character.isHighSurrogate(text[i])) inside else none
    }

    private fun mark(iterator: BreakIterator, text: String, out: ByteArray, code: Byte) {
        iterator.setText(text)
        var boundary = iterator.next()
        while (boundary != BreakIterator.DONE) {
            if (boundary > 0) out[boundary - 1] = code
            boundary = iterator.next()
        }
    }
}
