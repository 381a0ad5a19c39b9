/*
 * Holds static helpers for the reader app. They cover unsigned multi-word integer arithmetic, byte
 * and short array conversion, splitting text into words, lines and pages, building a styled
 * comment view, and caching and posting Facebook SDK instrument reports. The arithmetic helpers
 * treat an IntArray as one unsigned number with index 0 as the least significant 32-bit word, and
 * most return the carry or borrow out of the top word so calls can be chained. Text moves from
 * breakTextLines or segmentThaiWords into wrapWords, which builds lines, and then into
 * layoutLines, which builds pages. The cache helpers all share the "instrument" directory that
 * getInstrumentCacheDir finds through FacebookSdk's application context.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import app.core2.AppGlobals
import com.obvevel.app.R
import com.briveto.app.ui.comment.CommentTagSpan
import com.briveto.app.ui.genre.more.GenreMoreActivity
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.elritix.data.CheckInHandler
import com.elritix.data.WelfareRepository
import com.elritix.data.transform.ExceptionTransform
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import app.util6.CommonUtils
import io.reactivex.Single
import app.comment.Comment
import group.deny.reader.Unibreak
import hyphenation.Hyphenator
import hyphenation.Language
import hyphenation.TrieNode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pagination.LayoutPage
import pagination.Line
import pagination.Word
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import kotlin.text.Charsets

/**
 * Subclasses supply the two callbacks, while every helper sits in the companion object and needs
 * no instance.
 */
abstract class AppUtils {
    abstract fun onTypefaceChanged(typeface: Typeface, whiteTheme: Boolean)

    abstract fun onStateChanged(state: Int)

    companion object {
        // @JvmField exposes this to Java as a plain mutable static field with no accessor, and it
        // starts at 0f.
        @JvmField
        var scaleFactor = 0f

        // Widens every byte as unsigned, so -1 becomes 255 and 0..127 stay the same. The output
        // takes its shape from bArr[0] and bArr[0][0], so the input must be rectangular and not
        // empty.
        @JvmStatic
        fun toShort3D(bArr: Array<Array<ByteArray>>): Array<Array<ShortArray>> {
            val sArr = Array(
                bArr.size
            ) { Array(bArr[0].size) { ShortArray(bArr[0][0].size) } }
            for (i in bArr.indices) {
                for (j in bArr[0].indices) {
                    for (k in bArr[0][0].indices) {
                        sArr[i][j][k] = (bArr[i][j][k].toInt() and 255).toShort()
                    }
                }
            }
            return sArr
        }

        // Subtracts one from the number in x, starting at word start. A borrow moves upward only
        // while a word wraps from 0 to -1. It returns 0 as soon as a word does not wrap, and -1 if
        // the borrow runs past word length-1. For example, x=[0,5] with start 0 becomes [-1,4] and
        // returns 0.
        @JvmStatic
        fun decrementCounter(length: Int, start: Int, x: IntArray): Int {
            var i = start
            while (i < length) {
                x[i]--
                if (x[i] != -1) {
                    return 0
                }
                i++
            }
            return -1
        }

        // Does nothing when the cache directory cannot be made or the name is null, and the result
        // of delete is ignored.
        @JvmStatic
        fun deleteCacheFile(str: String?) {
            val instrumentCacheDir: File? = getInstrumentCacheDir()
            if (instrumentCacheDir != null && str != null) {
                File(instrumentCacheDir, str).delete()
            }
        }

        // Checks the first len words with no early exit, so every word is read. len must fit
        // within both arrays, because the sizes are not compared.
        @JvmStatic
        fun intArrayEquals(a: IntArray, b: IntArray, len: Int): Boolean {
            var result = true
            for (i in len - 1 downTo 0) {
                result = result and (a[i] == b[i])
            }
            return result
        }

        // Arrays of different size are unequal at once. Otherwise every element is compared, with
        // no early exit.
        @JvmStatic
        fun shortArrayEquals(
            firstArray: ShortArray,
            secondArray: ShortArray,
        ): Boolean {
            if (firstArray.size != secondArray.size) {
                return false
            }
            var result = true
            for (i in firstArray.size - 1 downTo 0) {
                result = result and (firstArray[i] == secondArray[i])
            }
            return result
        }

        // Compares row counts first, then each row through shortArrayEquals, so rows of different
        // length make the matrices unequal.
        @JvmStatic
        fun shortMatrixEquals(
            firstArray: Array<ShortArray>,
            secondArray: Array<ShortArray>,
        ): Boolean {
            if (firstArray.size != secondArray.size) {
                return false
            }
            var result = true
            for (i in firstArray.size - 1 downTo 0) {
                result = result and shortArrayEquals(firstArray[i], secondArray[i])
            }
            return result
        }

        // Stacks lines down pages. Each line takes pageHeight. The gap after it is pageY, or
        // (pageX + pageY) * pageBreakBuffer when line.hasSpace. A line stays on the current page
        // only if its bottom edge, currentY + pageHeight, does not pass newPageY.
        @JvmStatic
        fun layoutLines(
            pageIndex: Float,
            newPageY: Float,
            lines: java.util.ArrayList<Line>,
            pageHeight: Float,
            pageY: Float,
            pageX: Float,
            pageBreakBuffer: Float,
        ): java.util.ArrayList<LayoutPage> {
            // pageIndex is only the starting vertical offset for the first page.
            var currentY = pageIndex
            val numberOfPages = java.util.ArrayList<LayoutPage>()
            var currentMetaLines = java.util.ArrayList<Line>()
            for (line in lines) {
                val previewY = currentY + pageHeight
                // Example with pageIndex 0, pageHeight 20, pageY 5, newPageY 60 and no spaced
                // lines: the lines are placed at 0 and 25. The third line would end at 70, so it
                // goes to a new page.
                if (previewY <= newPageY) {
                    // line.x receives the line's vertical offset inside its page.
                    line.x = currentY
                    currentMetaLines.add(line)
                    currentY = previewY + if (line.hasSpace) (pageX + pageY) * pageBreakBuffer else pageY
                } else {
                    // Closes the current page. The fourth argument is the space left, newPageY -
                    // currentY, and the fifth is the used offset. In the example above these are
                    // 10 and 50.
                    numberOfPages.add(
                        LayoutPage(
                            numberOfPages.size,
                            currentMetaLines,
                            currentMetaLines[0].top,
                            newPageY - currentY,
                            currentY,
                        ),
                    )
                    // The overflowing line opens the new page at offset 0, so the next offset is
                    // just its own height plus its gap.
                    currentY = if (line.hasSpace) {
                        pageHeight + (pageX + pageY) * pageBreakBuffer
                    } else {
                        pageHeight + pageY
                    }
                    line.x = 0f
                    currentMetaLines = java.util.ArrayList(listOf(line))
                }
            }
            // Adds the last partly filled page, which no overflow ever closed.
            if (currentMetaLines.isNotEmpty()) {
                numberOfPages.add(LayoutPage(numberOfPages.size, currentMetaLines, currentMetaLines[0].top, newPageY - currentY, currentY))
            }
            return numberOfPages
        }

        // Groups words into lines. Words gather in wordBufferList until one has isLineEnd set. The
        // gathered run is then measured against newLineWidth, added to the open line if it fits,
        // or used to start a new line if it does not. A line is added to the result only when the
        // next run overflows it or a paragraph end closes it.
        @JvmStatic
        fun wrapWords(words: List<Word>, heightOffset: Float, newLineWidth: Float): java.util.ArrayList<Line> {
            val lines = java.util.ArrayList<Line>()
            var lineWords = java.util.ArrayList<Word>()
            val wordBufferList = java.util.ArrayList<Word>()
            var wordWidthBuffer = 0F
            // lineStartIndex is the startIndex of the first word in the current run, and
            // lineEndIndex is the startIndex of the first word in the open line.
            var lineStartIndex = 0
            var lineEndIndex = 0
            var paragraphBreakIndex = 0
            // Only the first Line added is given true here, because every later one follows the
            // flag being set to false.
            var upNext = true
            // bufferX is the width already used on the open line.
            var bufferX = 0F
            for (word in words) {
                wordWidthBuffer += word.width
                if (wordBufferList.isEmpty()) {
                    lineStartIndex = word.startIndex
                    if (lineWords.isEmpty()) {
                        lineEndIndex = lineStartIndex
                    }
                }
                wordBufferList.add(word)
                if (word.isNewline) {
                    // A newline word restarts the used width at heightOffset instead of carrying
                    // over the previous line's width.
                    bufferX = heightOffset
                }
                if (word.isLineEnd) {
                    // Example with width 100 and three runs of 40: the runs give 40, then 80, then
                    // 120. Only the third overflows, so the line [w1,w2] is added with width 80
                    // and w3 starts a new line with width 40.
                    var totalWordsWidth = bufferX + wordWidthBuffer
                    if (totalWordsWidth <= newLineWidth) {
                        lineWords.addAll(wordBufferList)
                    } else {
                        // The closed line is given bufferX, its own width, and the new line's
                        // width restarts from the run alone without heightOffset.
                        lines.add(Line(lineWords, upNext, false, lineEndIndex, paragraphBreakIndex, bufferX))
                        lineWords = java.util.ArrayList()
                        lineWords.addAll(wordBufferList)
                        totalWordsWidth = wordWidthBuffer
                        upNext = false
                        lineEndIndex = lineStartIndex
                    }
                    wordBufferList.clear()
                    if (word.isParagraphEnd) {
                        // A paragraph end adds the line at once with its width and the paragraph
                        // flag, and then moves paragraphBreakIndex to the next paragraph.
                        lines.add(Line(lineWords, upNext, true, lineEndIndex, paragraphBreakIndex, totalWordsWidth))
                        lineWords = java.util.ArrayList()
                        paragraphBreakIndex++
                        wordWidthBuffer = 0F
                        upNext = false
                        bufferX = totalWordsWidth
                        lineEndIndex = lineStartIndex
                        continue
                    }
                    wordWidthBuffer = 0F
                    bufferX = totalWordsWidth
                }
            }
            return lines
        }

        // Splits a non-negative BigInteger of at most n bits into ceil(n / 32) words, least
        // significant first. For example, n=64 and value 2^32+5 give [5,1]. A negative value or
        // one with too many bits throws IllegalArgumentException.
        @JvmStatic
        fun bigIntegerToIntArray(bigInteger: BigInteger, n: Int): IntArray {
            var m = bigInteger
            var n1 = n
            if (m.signum() < 0 || m.bitLength() > n1) {
                throw IllegalArgumentException()
            } else {
                // (n + 31) shr 5 rounds the bit count up to whole 32-bit words, so 33 bits need 2
                // words.
                val intArray = IntArray((n1 + 31) shr 5)
                var i = 0
                while (m.signum() != 0) {
                    // toInt keeps only the low 32 bits, and shiftRight(32) brings in the next
                    // word.
                    intArray[i] = m.toInt()
                    m = m.shiftRight(32)
                    i++
                }
                return intArray
            }
        }

        // Returns the lowest bit of the least significant word, 1 when the number is odd and 0
        // when it is even.
        @JvmStatic
        fun isOdd(a: IntArray): Int {
            return a[0] and 1
        }

        // Returns the "instrument" folder inside the app cache directory, creating it if it is
        // missing. It returns null only when the folder does not exist and cannot be created.
        @JvmStatic
        fun getInstrumentCacheDir(): File? {
            val context = com.facebook.FacebookSdk.getApplicationContext()
            val cacheDir = File(context.cacheDir, "instrument")
            return if (cacheDir.exists() || cacheDir.mkdirs()) cacheDir else null
        }

        // Compares len words as unsigned values, starting from the most significant word. The
        // first word that differs decides the result, and equal numbers return true. For example,
        // a=[0,1] and b=[-1,0] give true because word 1 decides before word 0 is read.
        @JvmStatic
        fun unsignedArrayGreaterOrEqual(a: IntArray, b: IntArray, len: Int): Boolean {
            for (i in len - 1 downTo 0) {
                // The mask reads -1 as 4294967295, so negative Ints rank above positive ones.
                val lhs = a[i].toLong() and 0xffffffffL
                val rhs = b[i].toLong() and 0xffffffffL
                if (lhs < rhs) {
                    return false
                }
                if (lhs > rhs) {
                    return true
                }
            }
            return true
        }

        // Adds one to a 16-word number, so the array must have at least 16 words. It returns 1
        // only when every one of those words was -1 and wrapped to 0.
        @JvmStatic
        fun incrementCounter(a: IntArray): Int {
            for (i in 0 until 16) {
                a[i]++
                if (a[i] != 0) {
                    return 0
                }
            }
            return 1
        }

        // Writes a + 1 into out over aOut words and returns the carry out of the top word. Once a
        // word stops wrapping, the rest of a is copied unchanged. For example, a=[-1,7] gives
        // out=[0,8] and returns 0.
        @JvmStatic
        fun incrementInto(a: IntArray, out: IntArray, aOut: Int): Int {
            var i = 0
            while (i < aOut) {
                val c = a[i] + 1
                out[i] = c
                i++
                if (c != 0) {
                    while (i < aOut) {
                        out[i] = a[i]
                        i++
                    }
                    return 0
                }
            }
            return 1
        }

        // Adds one at word start and carries upward through word len-1. It returns 1 if the carry
        // leaves the top, and also when start >= len, since no word is changed then.
        @JvmStatic
        fun incrementFrom(len: Int, start: Int, a: IntArray): Int {
            for (i in start until len) {
                a[i]++
                if (a[i] != 0) {
                    return 0
                }
            }
            return 1
        }

        // Gives the same result as incrementFrom with limit used as len, including returning 1
        // when start >= limit.
        @JvmStatic
        fun incrementRange(limit: Int, start: Int, x: IntArray): Int {
            var flag = true
            for (i in start until limit) {
                x[i]++
                if (x[i] != 0) {
                    flag = false
                    break
                }
            }
            return if (flag) 1 else 0
        }

        // Math.getExponent returns 1024 only for NaN and the infinities, so this is false for
        // those and true for every finite value, including zero and subnormals.
        @JvmStatic
        fun isNormalExponent(value: Double): Boolean {
            return Math.getExponent(value) <= 1023
        }

        // Case-sensitive prefix test on the frame's class name.
        @JvmStatic
        fun isFacebookFrame(element: StackTraceElement): Boolean {
            return element.className.startsWith("com.facebook", false) || element.className.startsWith("com.meta", false)
        }

        // True when the number equals one: word 0 is 1 and words 1 to len-1 are 0. Word 0 is read
        // even when len is 0.
        @JvmStatic
        fun isOne(len: Int, a: IntArray): Boolean {
            if (a[0] != 1) {
                return false
            }
            for (i in 1 until len) {
                if (a[i] != 0) {
                    return false
                }
            }
            return true
        }

        // Returns true as soon as any frame on the thread's stack comes from the Facebook or Meta
        // packages, with one exception. Frames in the codeless or suggestedevents packages whose
        // method starts with onClick, onItemClick or onTouch are skipped. A thread whose only SDK
        // frames are such handlers gives false.
        @JvmStatic
        fun hasNonClickFacebookFrame(thread: Thread): Boolean {
            val stack = thread.stackTrace
            if (stack != null) {
                for (element in stack) {
                    if (isFacebookFrame(element)) {
                        if (!element.className.startsWith("com.facebook.appevents.codeless", false)
                            && !element.className.startsWith("com.facebook.appevents.suggestedevents", false)
                        ) {
                            return true
                        }
                        // This point is reached only for codeless and suggestedevents frames. For
                        // them, the click and touch handlers are skipped and any other method
                        // counts.
                        if (element.methodName.startsWith("onClick", false)
                            || element.methodName.startsWith("onItemClick", false)
                            || element.methodName.startsWith("onTouch", false)
                        ) {
                            continue
                        }
                        return true
                    }
                }
            }
            return false
        }

        // True when words 0 to len-1 are all 0, and also when len is 0.
        @JvmStatic
        fun isZero(len: Int, a: IntArray): Boolean {
            for (i in 0 until len) {
                if (a[i] != 0) {
                    return false
                }
            }
            return true
        }

        // Parses the cached file as JSON. Any failure, such as a missing file or bad content,
        // deletes the entry and returns null, so a bad file is not parsed again.
        @JvmStatic
        fun readCachedJson(str: String?): JSONObject? {
            val instrumentCacheDir = getInstrumentCacheDir()
            if (instrumentCacheDir != null && str != null) {
                val file = File(instrumentCacheDir, str)
                return try {
                    JSONObject(Utility.readStreamToString(FileInputStream(file)))
                } catch (exception: Exception) {
                    deleteCacheFile(str)
                    null
                }
            }
            return null
        }

        // Throws NullPointerException with the given message when obj is null, and otherwise
        // returns with no effect.
        @JvmStatic
        fun requireNotNull(obj: Any?, message: String) {
            if (obj == null) {
                throw java.lang.NullPointerException(message)
            }
        }

        // An empty report array sends nothing. Otherwise the body maps str to the reports
        // serialized as a single string, and every key of Utility.dataProcessingOptions is copied
        // in beside it. Any JSONException while building the body drops the send silently.
        @JvmStatic
        fun sendInstrumentReports(str: String?, reports: JSONArray, callback: GraphRequest.Callback?) {
            if (reports.length() == 0) {
                return
            }
            val json = JSONObject()
            try {
                json.put(str, reports.toString())
                val extraData = Utility.dataProcessingOptions
                if (extraData != null) {
                    val keys = extraData.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        json.put(key, extraData.get(key))
                    }
                }
            } catch (unused: JSONException) {
                return
            }
            val path = String.format("%s/instruments", com.facebook.FacebookSdk.getApplicationId())
            // The request is posted with no access token to the path "<application
            // id>/instruments" and runs asynchronously, so the callback, which may be null, fires
            // later.
            GraphRequest.newPostRequest(null, path, json, callback).executeAsync()
        }

        // Writes word as 8 bytes into b from index start, most significant byte first, so b needs
        // room up to start + 7. For example, 0x0102030405060708 writes the bytes 1 through 8 in
        // order.
        @JvmStatic
        fun writeLongBigEndian(start: Int, word: Long, b: ByteArray) {
            var start1 = start
            for (i in 7 downTo 0) {
                // i shl 3 is the bit shift for byte i: 56 for the first byte written and 0 for the
                // last.
                b[start1] = (word shr (i shl 3)).toByte()
                start1++
            }
        }

        // Sets result to a + b over len words and returns the final carry, 0 or 1. For example,
        // a=[-1] and b=[1] give result=[0] and return 1.
        @JvmStatic
        fun addArrays(len: Int, a: IntArray, b: IntArray, result: IntArray): Int {
            var carry = 0L
            for (i in 0 until len) {
                carry +=
                    (a[i].toLong() and 0xffffffffL) + (b[i].toLong() and 0xffffffffL)
                result[i] = carry.toInt()
                // Keeping only the bits above the low 32 moves the carry into the next word's sum.
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        // Writes a shifted left by one bit into out. The top bit of n becomes the new bottom bit,
        // and the bit shifted out of a[len-1] is returned. For example, a=[0x80000001] with n=0
        // gives out=[2] and returns 1.
        @JvmStatic
        fun shiftLeftOne(len: Int, n: Int, a: IntArray, out: IntArray): Int {
            var prevWord = n
            for (i in 0 until len) {
                val nextWord = a[i]
                out[i] = nextWord shl 1 or (prevWord ushr 31)
                prevWord = nextWord
            }
            return prevWord ushr 31
        }

        // Shifts a left by two bits in place and returns the two bits shifted out of the top, 0 to
        // 3.
        @JvmStatic
        fun shiftLeftTwo(len: Int, a: IntArray): Int {
            var prevWord = 0
            for (i in 0 until len) {
                val nextWord = a[i]
                a[i] = nextWord shl 2 or (prevWord ushr 30)
                prevWord = nextWord
            }
            return prevWord ushr 30
        }

        // Adds word to word 0 and adds an extra 1 to word 1, so the total added is word + 2^32.
        // The carry then moves up from word 2 through incrementFrom, and a carry past word len-1
        // is dropped. For example, a=[-1,-1,0] with word 1 becomes [0,1,1].
        @JvmStatic
        fun addWithReduction(len: Int, word: Int, a: IntArray) {
            val carry = (a[0].toLong() and 0xffffffffL) + (word.toLong() and 0xffffffffL)
            a[0] = carry.toInt()
            val carry2 = (a[1].toLong() and 0xffffffffL) + 1L + (carry ushr 32)
            a[1] = carry2.toInt()
            if (carry2 ushr 32 == 0L) {
                return
            }
            incrementFrom(len, 2, a)
        }

        // Writes a shifted left by three bits into out and returns the three bits shifted out of
        // the top, 0 to 7.
        @JvmStatic
        fun shiftLeftThree(a: IntArray, out: IntArray, len: Int): Int {
            var prevWord = 0
            for (i in 0 until len) {
                val nextWord = a[i]
                out[i] = nextWord shl 3 or (prevWord ushr 29)
                prevWord = nextWord
            }
            return prevWord ushr 29
        }

        // Adds a and b into out, which is also read as the third addend. Because three 32-bit
        // words plus a carry stay below 2^34, both the carry between words and the return value
        // can reach 2.
        @JvmStatic
        fun addThreeArrays(len: Int, a: IntArray, b: IntArray, out: IntArray): Int {
            var carry = 0L
            for (i in 0 until len) {
                carry +=
                    (a[i].toLong() and 0xffffffffL) + (b[i].toLong() and 0xffffffffL) + (out[i].toLong() and 0xffffffffL)
                out[i] = carry.toInt()
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        /** dp to pixels at the screen's density (the reader's reserved heights). */
        @JvmStatic
        fun dpToPx(dp: Float): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

        // Passes the title and group id as the "title" and "group_id" extras and starts the screen
        // from the given context.
        @JvmStatic
        fun openGenreMore(context: Context, title: String, groupId: String) {
            val intent = Intent(context, GenreMoreActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }

        // Adds a into the len words of out that begin at offset and returns the carry out of that
        // window. Words of out above offset + len are not touched.
        @JvmStatic
        fun addAtOffset(
            len: Int,
            offset: Int,
            a: IntArray,
            out: IntArray,
        ): Int {
            var carry = 0L
            for (i in 0 until len) {
                carry +=
                    (a[i].toLong() and 0xffffffffL) + (out[offset + i].toLong() and 0xffffffffL)
                out[offset + i] = carry.toInt()
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        // Sets result to arr - sub over len words and returns the final borrow, 0 or -1. For
        // example, arr=[0] and sub=[1] give result=[-1] and return -1.
        @JvmStatic
        fun subtractArrays(
            n: Int,
            arr: IntArray,
            sub: IntArray,
            result: IntArray,
        ): Int {
            var c = 0L
            for (i in 0 until n) {
                c += (arr[i].toLong() and 0xffffffffL) - (sub[i].toLong() and 0xffffffffL)
                result[i] = c.toInt()
                // The signed shift keeps a borrow as -1, which the next word's difference then
                // absorbs.
                c = c shr 32
            }
            return c.toInt()
        }

        // Adds a into out in place over len words and returns the carry, 0 or 1.
        @JvmStatic
        fun addInto(a: IntArray, out: IntArray, len: Int): Int {
            var carry = 0L
            for (i in 0 until len) {
                carry +=
                    (a[i].toLong() and 0xffffffffL) + (out[i].toLong() and 0xffffffffL)
                out[i] = carry.toInt()
                carry = carry ushr 32
            }
            return carry.toInt()
        }

        // The reverse of addWithReduction. It subtracts word from word 0 and an extra 1 from word
        // 1, which removes word + 2^32. The borrow then moves up from word 2 through
        // decrementCounter, and a borrow past word n-1 is dropped.
        @JvmStatic
        fun subtractWord(n: Int, word: Int, dst: IntArray) {
            val subtractedWord =
                (dst[0].toLong() and 0xffffffffL) - (word.toLong() and 0xffffffffL)
            dst[0] = subtractedWord.toInt()
            // subtractedWord shr 32 is 0 or -1, so word 1 loses its extra 1 plus any borrow from
            // word 0.
            val borrowOrCarry =
                (dst[1].toLong() and 0xffffffffL) - 1L + (subtractedWord shr 32)
            dst[1] = borrowOrCarry.toInt()
            if (borrowOrCarry shr 32 == 0L) {
                return
            }
            decrementCounter(n, 2, dst)
        }

        // Adds word at data[offset] and carries upward through word dataLen-1. A carry out of the
        // top is dropped.
        @JvmStatic
        fun addWordAt(data: IntArray, dataLen: Int, word: Int, offset: Int) {
            val a = word.toLong() and 0xffffffffL
            val b = data[offset]
            val result = a + (b.toLong() and 0xffffffffL)
            data[offset] = result.toInt()
            if (result ushr 32 == 0L) {
                return
            }
            incrementFrom(dataLen, offset + 1, data)
        }

        // Subtracts arr from the n words of data that begin at start. It returns the borrow out of
        // that window, 0 or -1, and leaves the higher words alone.
        @JvmStatic
        fun subtractAtOffset(
            n: Int,
            start: Int,
            arr: IntArray,
            data: IntArray,
        ): Int {
            var c = 0L
            for (i in 0 until n) {
                val idx = start + i
                c += (data[idx].toLong() and 0xffffffffL) - (arr[i].toLong() and 0xffffffffL)
                data[idx] = c.toInt()
                c = c shr 32
            }
            return c.toInt()
        }

        // Adds word to the number in vector and returns the final carry: 0 if word 0 did not
        // overflow, otherwise the result of incrementFrom over words 1 to n-1.
        @JvmStatic
        fun addWordAndCarry(n: Int, word: Int, vector: IntArray): Int {
            var carry = word.toLong() and 0xffffffffL
            val d = vector[0]
            carry += d.toLong() and 0xffffffffL
            vector[0] = carry.toInt()
            if (carry ushr 32 == 0L) {
                return 0
            }
            return incrementFrom(n, 1, vector)
        }

        // Subtracts a from out in place over len words and returns the borrow, 0 or -1.
        @JvmStatic
        fun subtractInto(a: IntArray, out: IntArray, len: Int): Int {
            var carry = 0L
            for (i in 0 until len) {
                var r_carry = carry
                val l_carry =
                    (out[i].toLong() and 0xffffffffL) - (a[i].toLong() and 0xffffffffL)
                carry = l_carry + r_carry
                out[i] = carry.toInt()
                carry = carry shr 32
            }
            return carry.toInt()
        }

        // Two nulls are equal, and a null lhs never equals a non-null rhs. Otherwise the result
        // comes from lhs.equals.
        @JvmStatic
        fun objectsEqual(lhs: Any?, rhs: Any?): Boolean {
            return lhs === rhs || lhs != null && lhs.equals(rhs)
        }

        // The reverse of bigIntegerToIntArray. It packs len words, least significant first, into
        // big-endian bytes and reads them as a non-negative number. For example, [5,1] becomes
        // 2^32+5. Zero words are skipped because a new byte array already holds zeros.
        @JvmStatic
        fun intArrayToBigInteger(len: Int, a: IntArray): BigInteger {
            val octets = ByteArray(len shl 2)
            for (i in 0 until len) {
                val num = a[i]
                if (num != 0) {
                    // The word's four bytes, most significant first.
                    val off = (len - 1 - i) shl 2
                    octets[off] = (num ushr 24).toByte()
                    octets[off + 1] = (num ushr 16).toByte()
                    octets[off + 2] = (num ushr 8).toByte()
                    octets[off + 3] = num.toByte()
                }
            }
            return BigInteger(1, octets)
        }

        @JvmStatic
        @kotlin.jvm.Throws(org.json.JSONException::class)
        fun jsonArrayToStringList(array: JSONArray?): java.util.ArrayList<String>? {
            // A null array returns null instead of an empty list.
            if (array == null) return null
            val list = java.util.ArrayList<String>()
            var i = 0
            while (i < array.length()) {
                list.add(array.getString(i))
                i++
            }
            return list
        }

        // Replaces the named cache file with data encoded as UTF-8. It does nothing if the
        // directory, name or data is missing, and any write error is ignored.
        @JvmStatic
        fun writeCacheFile(str: String?, data: String?) {
            val file: File? = getInstrumentCacheDir()
            if (file != null && str != null && data != null) {
                val file_out = File(file, str)
                try {
                    FileOutputStream(file_out).use { out ->
                        out.write(data.toByteArray(Charsets.UTF_8))
                    }
                } catch (ioException: Exception) {
                }
            }
        }

        // Unibreak fills one word-break byte and one line-break byte for each char of text. A
        // token is closed at char i when the word-break byte is 0 or the line-break byte marks a
        // line end, 0 or 4. A token ending at a line end has its trailing CR and LF trimmed, but
        // the next token still starts just after i.
        @JvmStatic
        fun breakTextLines(text: String, lang: String): java.util.ArrayList<Word> {
            val lay = ByteArray(text.length)
            Unibreak.setWordBreaks(text, lang, lay)
            val lba = ByteArray(text.length)
            Unibreak.setLineBreakString(text, lang, lba)
            val wordList = java.util.ArrayList<Word>()
            var startIndex = 0
            var currentLineEnd = true
            for (i in lay.indices) {
                val wordBreakClass = lay[i]
                val nextLineBreakClass = lba[i]
                val isCurrentLineEnd = nextLineBreakClass == 0.toByte() || nextLineBreakClass == 4.toByte()
                // A char also counts as a word end when its line-break byte is 1, even if the
                // word-break byte is not 0.
                val isCurrentWordEnd = wordBreakClass == 0.toByte() || nextLineBreakClass == 1.toByte()
                if (wordBreakClass == 0.toByte() || isCurrentLineEnd) {
                    val isLineBreak = nextLineBreakClass == 1.toByte()
                    // The fifth Word argument is true when the line-break byte is 1 or when this
                    // token is itself at a line end.
                    val nextLineEnd = if (isLineBreak) true else isCurrentLineEnd
                    val token: CharSequence =
                        if (isCurrentLineEnd) {
                            text.subSequence(startIndex, i + 1).trimEnd('\n', '\r')
                        } else {
                            text.subSequence(startIndex, i + 1)
                        }
                    val word: Word = Word(
                        startIndex,
                        token.length,
                        currentLineEnd,
                        isCurrentLineEnd,
                        nextLineEnd,
                        isCurrentWordEnd,
                        false,
                        token
                    )
                    wordList.add(word)
                    startIndex = i + 1
                    // The third argument of the next Word is set to whether this token closed at a
                    // line end, and the first token gets true.
                    currentLineEnd = isCurrentLineEnd
                }
            }
            return wordList
        }

        // Cuts Thai text at line-break positions, meaning any byte other than 2 or 3. Each piece
        // is then split further with the Thai patterns from Hyphenator, and every split is added
        // as its own Word, one after another, with startIndex advancing by each split's length.
        @JvmStatic
        fun segmentThaiWords(text: String): java.util.ArrayList<Word> {
            val lba = ByteArray(text.length)
            Unibreak.setLineBreakString(text, "th", lba)
            val wordList = java.util.ArrayList<Word>()
            val thaiDictUtil = Hyphenator.getInstance(Language.THAI)
            var startIndex = 0
            var currentWordEnd = true
            for (i in lba.indices) {
                val nextLineBreakClass = lba[i]
                val isCurrentWordEnd =
                    nextLineBreakClass != 3.toByte() && nextLineBreakClass != 2.toByte()
                val isCurrentLineEnd =
                    nextLineBreakClass == 0.toByte() || nextLineBreakClass == 4.toByte()
                if (isCurrentWordEnd) {
                    val token: String =
                        if (isCurrentLineEnd) {
                            text.substring(startIndex, i + 1).trimEnd('\n', '\r')
                        } else {
                            text.substring(startIndex, i + 1)
                        }
                    // The "_" markers let patterns match at the start and end of the piece. The
                    // splits are taken from rawDict, so the text keeps its original case while
                    // positions come from the lowercased copy.
                    val rawDict = "_" + token + "_"
                    val dict = rawDict.lowercase(
                        java.util.Locale.getDefault()
                    )
                    val dictLength = dict.length
                    val breakList = IntArray(dictLength) { 0 }
                    val codePointList = IntArray(dictLength)
                    for (j in dict.indices) {
                        codePointList[j] = Character.codePointAt(dict, j)
                    }
                    // Every pattern found in the trie raises the break weights it covers; odd weights mark split points.
                    var root = thaiDictUtil.root
                    for (j in 0 until dictLength) {
                        var trial = root
                        for (k in j until dictLength) {
                            val daChild = trial.children.get(
                                codePointList[k]
                            ) as TrieNode?
                            if (daChild == null) {
                                break
                            }
                            trial = daChild
                            val weightList = trial.points
                            if (weightList != null) {
                                for (l in weightList.indices) {
                                    // Each pattern's weights are placed starting at match position
                                    // j, and the highest weight at each position wins. For
                                    // example, weights [0,1] found at j=2 raise breakList[3] to at
                                    // least 1.
                                    breakList[j + l] = Math.max(breakList[j + l], weightList[l])
                                }
                            }
                        }
                    }
                    val splitList = java.util.ArrayList<String>()
                    var prev = 1
                    for (peak in 1 until dictLength - 1) {
                        // Cuts within leftMin chars of the start or rightMin chars of the end are
                        // not made. For example, with rawDict "_abcd_", leftMin 1, rightMin 1 and
                        // an odd weight at 3, the splits are "ab" and "cd".
                        if (peak <= thaiDictUtil.leftMin || peak >= dictLength - thaiDictUtil.rightMin) {
                            continue
                        }
                        val peak2 = breakList[peak]
                        if (peak2 % 2 > 0) {
                            val word = rawDict.substring(prev, peak)
                            splitList.add(word)
                            prev = peak
                        }
                    }
                    // The remaining text up to the closing marker becomes the last split.
                    if (prev < rawDict.length - 1) {
                        val word = rawDict.substring(prev, rawDict.length - 1)
                        splitList.add(word)
                    }
                    val splitIter = splitList.iterator()
                    while (splitIter.hasNext()) {
                        val split = splitIter.next()
                        // Only the last split gets the piece's line-end flag, and only the first
                        // split gets currentWordEnd, which is whether the previous piece ended a
                        // line.
                        val isLastSplit = if (!splitIter.hasNext()) isCurrentLineEnd else false
                        val readableToken = split
                        val length = split.length
                        val word: Word =
                            Word(
                                startIndex,
                                length,
                                currentWordEnd,
                                isLastSplit,
                                true,
                                false,
                                false,
                                readableToken
                            )
                        wordList.add(word)
                        startIndex += length
                        currentWordEnd = false
                    }
                    currentWordEnd = isCurrentLineEnd
                }
            }
            return wordList
        }

        // Builds a small TextView that shows the nickname, optional author and "me" tags, " : ",
        // and then the content. condenseComment limits the view to two lines with an end ellipsis,
        // and inverted picks the second color of each pair. nameSpanLength tracks where the name
        // and tags end, so the content span can begin there.
        @JvmStatic
        fun createCommentView(mContext: Context, comment: Comment, condenseComment: Boolean, inverted: Boolean): TextView {
            val tv = TextView(mContext)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.setLineSpacing(CommonUtils.dpToPixelsFloat(1f), 1f)
            var view = tv
            view.maxLines = if (!condenseComment) Integer.MAX_VALUE else 2
            view.ellipsize = TextUtils.TruncateAt.END
            val spannableString = SpannableStringBuilder()
            val comment_authorName = comment.userNick
            val commentContent = comment.commentContent
            spannableString.append(comment_authorName)
            val nameSpanColor = ForegroundColorSpan(if (!inverted) Color.parseColor("#666666") else Color.parseColor("#99FFFFFF"))
            spannableString.setSpan(nameSpanColor, 0, comment_authorName.length, 0x21 /* Spanned.SPAN_EXCLUSIVE_EXCLUSIVE */)
            var nameSpanLength = comment_authorName.length
            if (comment.isAuthor) {
                // Each tag is preceded by a U+202F narrow no-break space, which is counted in
                // nameSpanLength before the tag's span is set.
                spannableString.append("\u202f")
                nameSpanLength += 1
                spannableString.append(mContext.getString(R.string.comment_author))
                val authorBackgroundSpan = CommentTagSpan(mContext)
                // Example: nickname "Ann" plus a 6-char author string gives a name color span of
                // 0..3, a space at 3, and a tag span of 4..10.
                spannableString.setSpan(authorBackgroundSpan, nameSpanLength, mContext.getString(R.string.comment_author).length + nameSpanLength, 0x21 /* Spanned.SPAN_EXCLUSIVE_EXCLUSIVE */ )
                nameSpanLength += mContext.getString(R.string.comment_author).length
            }
            // The "me" tag is added only when AppGlobals.isCountEqualTo accepts the comment's
            // userId.
            if (AppGlobals.isCountEqualTo(comment.userId)) {
                spannableString.append("\u202f")
                spannableString.append(mContext.getString(R.string.comment_me))
                nameSpanLength += 1
                val meBackgroundSpan = CommentTagSpan(mContext)
                spannableString.setSpan(meBackgroundSpan, nameSpanLength, mContext.getString(R.string.comment_me).length + nameSpanLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                nameSpanLength += mContext.getString(R.string.comment_me).length
            }
            spannableString.append(" : ")
            val contentSpanColor =
                ForegroundColorSpan(if (!inverted) Color.parseColor("#333333") else Color.parseColor("#CCFFFFFF"))
            spannableString.append(commentContent)
            // The content color starts where the name and tags end, so it also covers the 3 chars
            // of " : ". Continuing the example, it runs from 10 to 13 + content length.
            spannableString.setSpan(contentSpanColor, nameSpanLength, commentContent.length + (nameSpanLength + 3), 0x21 /* Spanned.SPAN_EXCLUSIVE_EXCLUSIVE */)
            view.text = spannableString
            return view
        }

        // Throws IllegalArgumentException naming the index and the char found there when it is not
        // '-'. An index outside data fails earlier, in the char lookup itself.
        @JvmStatic
        fun requireHyphenAt(startIndex: Int, data: String) {
            if (data[startIndex] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $startIndex, but was '${data[startIndex]}'")
            }
        }

        @JvmStatic
        fun loadDialogRecommendations(warfareRepo: WelfareRepository): Single<Any> {
            val coreStore = warfareRepo.coreStore
            // The continued check-in dialog of the stored gender section, without the ads variant.
            val recommends = coreStore.getRemote().getContinuedSignDialog(coreStore.preferences.sectionId(), 0)
            // The doOnSuccess side effect, built by a_2 around CheckInHandler, runs on the raw
            // response before the transformer and the mapping.
            val withCheckIn = recommends.doOnSuccess(com.unity3d.ads.adplayer.a_2(CheckInHandler(warfareRepo, 2), 28))
            val withFallback = withCheckIn.compose(ExceptionTransform.singleTransformer())
            // map receives whatever ExceptionTransform's transformer emits, and a_2 around
            // ResponseMapper turns it into the Single's value.
            return withFallback.map(com.unity3d.ads.adplayer.a_2(ResponseMapper(14), 29))
        }

        // Keeps only the low 8 bits of each value, so 255 becomes -1. It undoes bytesToShorts for
        // values from 0 to 255.
        @JvmStatic
        fun shortsToBytes(array: ShortArray): ByteArray {
            val byteArray = ByteArray(array.size)
            for (i in array.indices) {
                byteArray[i] = array[i].toByte()
            }
            return byteArray
        }

        // Widens each byte as unsigned, so -1 becomes 255.
        @JvmStatic
        fun bytesToShorts(array: ByteArray): ShortArray {
            val shortArray = ShortArray(array.size)
            for (i in array.indices) {
                shortArray[i] = (array[i].toInt() and 255).toShort()
            }
            return shortArray
        }

        // Takes the row length from matrix[0], so the rows must all be the same length. Each value
        // keeps only its low 8 bits.
        @JvmStatic
        fun shortMatrixToBytes(matrix: Array<ShortArray>): Array<ByteArray> {
            val byteMatrix = Array(matrix.size) { ByteArray(matrix[0].size) }
            for (i in matrix.indices) {
                for (j in matrix[0].indices) {
                    byteMatrix[i][j] = matrix[i][j].toByte()
                }
            }
            return byteMatrix
        }

        // Unsigned widening for a rectangular matrix, with the shape taken from matrix[0].
        @JvmStatic
        fun byteMatrixToShorts(matrix: Array<ByteArray>): Array<ShortArray> {
            val shortMatrix = Array(matrix.size) { ShortArray(matrix[0].size) }
            for (i in matrix.indices) {
                for (j in matrix[0].indices) {
                    shortMatrix[i][j] = (matrix[i][j].toInt() and 255).toShort()
                }
            }
            return shortMatrix
        }

        // The reverse of toShort3D for values from 0 to 255. The shape comes from matrix[0] and
        // matrix[0][0], and each value keeps its low 8 bits.
        @JvmStatic
        fun shortCubeToBytes(matrix: Array<Array<ShortArray>>): Array<Array<ByteArray>> {
            val byteMatrix = Array(matrix.size) { Array(matrix[0].size) { ByteArray(matrix[0][0].size) } }
            for (i in matrix.indices) {
                for (j in matrix[0].indices) {
                    for (k in matrix[0][0].indices) {
                        byteMatrix[i][j][k] = matrix[i][j][k].toByte()
                    }
                }
            }
            return byteMatrix
        }
    }
}
