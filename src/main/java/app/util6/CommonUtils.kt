/*
 * Groups small standalone helpers that share no state apart from one lazily created ChapterDao.
 * The array helpers hash, compare, clone and join arrays, and each handles null input explicitly.
 * The larger concatenate overloads drop null arguments one at a time and fall back to the smaller
 * overloads, ending in the two-array form, which copies. The other helpers cover grammar
 * combinators, trie and char-tree building, a ranking request chain, Android view and main-thread
 * helpers, a Compose countdown button and a bid-token expiry check.
 */
package app.util6

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.font.r_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.u0_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.api2.ApiService
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.bidtoken.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
import com.elritix.data.RankingRepository
import descriptor.ClassSerialDescriptor
import app.core3.ErrorHandler
import grammar.AlternativeGrammar
import grammar.Grammar
import grammar.LiteralGrammar
import grammar.SequenceGrammar
import app.recommend2.ForwardingHandler
import io.reactivex.internal.operators.single.e_2
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.j_2
import kotlinx.serialization.descriptors.SerialDescriptor
import stream.StreamUtils
import tree.CharTree
import trie.TrieNode
import wrapper.SerialDescriptorWrapper

/**
 * Holds the object that chapterDao() returns. It is public and mutable, so setting it to null
 * makes the next chapterDao() call build a fresh one.
 */
@JvmField
var instance: ChapterDao? = null

/**
 * Builds the instance on the first call and then returns the same object for as long as the field
 * stays set.
 */
fun chapterDao(): ChapterDao {
    if (instance == null) {
        instance = ChapterDao(4)
    }
    return instance!!
}

/**
 * Walks the first count elements from last to first and folds each long in as its low 32 bits,
 * then its high 32 bits. The seed is count + 1, so null gives 0 while an empty range gives 1.
 * Example: count 1 and ls[0] = 1L gives 2, then 2*257 xor 1 = 515, then 515*257 xor 0 = 132355.
 */
fun hashLongs(ls: LongArray?, count: Int): Int {
    if (ls == null) {
        return 0
    }
    var h = count + 1
    var i = count
    while (--i >= 0) {
        val l = ls[i]
        h = h * 257 xor l.toInt()
        h = h * 257 xor (l ushr 32).toInt()
    }
    return h
}

/**
 * Masks each short to its low 8 bits, so shorts that differ only in the high byte, such as 1 and
 * 257, add the same value. Example: [5] gives 2*257 xor 5 = 519.
 */
fun hashShorts(values: ShortArray?): Int {
    if (values == null) {
        return 0
    }
    var i = values.size
    var h = i + 1
    while (--i >= 0) {
        h = h * 257 xor (values[i].toInt() and 0xFF)
    }
    return h
}

/**
 * Joins the row hashes by multiply-and-add from a start of 0. An empty matrix gives 0, and a null
 * row adds 0 but still scales the earlier rows by 257.
 */
fun hashShortMatrix(matrix: Array<ShortArray?>): Int {
    var h = 0
    for (i in matrix.indices) {
        h = h * 257 + hashShorts(matrix[i])
    }
    return h
}

/**
 * Bytes are sign-extended here, unlike in hashShorts, so a byte of -1 XORs in all ones and flips
 * every bit of h.
 */
fun hashBytes(values: ByteArray?): Int {
    if (values == null) {
        return 0
    }
    var i = values.size
    var h = i + 1
    while (--i >= 0) {
        h = h * 257 xor values[i].toInt()
    }
    return h
}

/**
 * Seeds with size + 1 and reads from last to first. An empty array gives 1, and [3] gives 2*257
 * xor 3 = 513.
 */
fun hashInts(values: IntArray?): Int {
    if (values == null) {
        return 0
    }
    var i = values.size
    var h = i + 1
    while (--i >= 0) {
        h = h * 257 xor values[i]
    }
    return h
}

/**
 * Equals the one-argument form when count is values.size. A count of zero or less returns count +
 * 1 without reading, and a count past the end throws.
 */
fun hashInts(values: IntArray?, count: Int): Int {
    if (values == null) {
        return 0
    }
    var h = count + 1
    var i = count
    while (--i >= 0) {
        h = h * 257 xor values[i]
    }
    return h
}

fun Grammar.sequenceWithLiteral(value: String): SequenceGrammar = this.sequenceOf(LiteralGrammar(value))

/**
 * Always wraps exactly two grammars, so chaining a.sequenceOf(b).sequenceOf(c) nests the sequences
 * instead of making one flat list of three.
 */
fun Grammar.sequenceOf(grammar: Grammar): SequenceGrammar = SequenceGrammar(listOf(this, grammar))

/**
 * Same two-element wrapping as sequenceOf, producing an alternative instead.
 */
fun Grammar.alternativeOf(
    grammar: Grammar,
): AlternativeGrammar = AlternativeGrammar(listOf(this, grammar))

/**
 * With no existing node, one key returns the keyed node itself without copying, and two or more
 * keys are merged into a new TrieNode. With an existing node, every keyed node is merged into it.
 * A key missing from the map passes null to merge.
 */
fun mergeNodes(
    trieNode: TrieNode?, targetNodeKeys: Array<String>?,
    keyedNodes: Map<String, TrieNode?>,
): TrieNode? {
    if (trieNode == null) {
        if (targetNodeKeys == null) return null
        if (targetNodeKeys.size == 1) {
            return keyedNodes[targetNodeKeys[0]]
        }
        if (targetNodeKeys.size > 1) {
            val newNode = TrieNode()
            for (j in targetNodeKeys.indices) {
                newNode.merge(keyedNodes[targetNodeKeys[j]])
            }
            return newNode
        }
        // Reached only when the key array is empty, and then returns null.
        return trieNode
    }
    if (targetNodeKeys != null && targetNodeKeys.size == 1) {
        trieNode.merge(keyedNodes[targetNodeKeys[0]])
        return trieNode
    }
    if (targetNodeKeys != null && targetNodeKeys.size > 1) {
        for (j in targetNodeKeys.indices) {
            trieNode.merge(keyedNodes[targetNodeKeys[j]])
        }
    }
    return trieNode
}

fun RankingRepository.fetchRankBookList(
    rankId: String,
    rankType: Int,
    listId: Int = 1,
): e_2 {
    val store = coreStore
    val remote = store.remote
    val section = store.preferences.section()
    // The cast throws ClassCastException if remote.b is not an ApiService.
    val response = (remote.b as ApiService).getRankingBookList(rankId, section, rankType, listId)
    ErrorHandler.lazyInstance
    val handle = u0_2.v(response, response, "it")
    val handler = ForwardingHandler(handle, 16)
    // Sends errors from the request to handler, which supplies the source used instead; the mapper
    // then runs on whatever value that chain emits.
    val handled = response.onErrorResumeNext(handler)
    val mapper = DelegatingOperator(SwitchMapper(17), 6)
    return handled.map(mapper)
}

/**
 * Always queues the runnable, even when called on the main thread, so it runs after the current
 * message finishes and not inline.
 */
fun Runnable.postToMainThread() {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(this, 0)
}

/**
 * Replaces only the top compound drawable and keeps the other three. Bounds must be set first
 * because setCompoundDrawables uses a drawable's bounds as given.
 */
fun TextView.setTopDrawable(id: Int) {
    val drawable = ContextCompat.getDrawable(context, id)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    val (left, _, right, bottom) = compoundDrawables
    setCompoundDrawables(left, drawable, right, bottom)
}

fun <T : Any> buildCharTree(from: List<T>, length: (T) -> Int, charAt: (T, Int) -> Char): CharTree<T> {
    val longest = from.maxByOrNull { length(it) }
        ?: throw NoSuchElementException("Unable to build char tree from an empty list")
    length(longest)
    require(from.all { length(it) != 0 }) { "There should be no empty entries" }

    val charGroupedNodes = ArrayList<io.ktor.http.cio.internals.a_2<T>>()
    addNodesTo(charGroupedNodes, from, 0, length, charAt)
    charGroupedNodes.trimToSize()
    return CharTree(io.ktor.http.cio.internals.a_2('\u0000', emptyList(), charGroupedNodes))
}

// Groups the entries by their character at [index] and adds one node per character, recursing into longer entries.
fun <T : Any> addNodesTo(
    list: ArrayList<io.ktor.http.cio.internals.a_2<T>>,
    items: List<T>,
    index: Int,
    length: (T) -> Int,
    charAt: (T, Int) -> Char,
) {
    // In each group, entries whose length is exactly index + 1 end at this character and go to the
    // node built here; longer entries recurse one level deeper. Example at index 0 with "ab",
    // "ac", "a": group 'a' keeps "a" and recurses on "ab" and "ac", which split into 'b' and 'c'
    // at index 1. groupBy keeps first-seen character order.
    items.groupBy { item -> charAt(item, index) }.forEach { (char, grouped) ->
        val newLevel = index + 1
        val ret = ArrayList<io.ktor.http.cio.internals.a_2<T>>()
        addNodesTo(ret, grouped.filter { length(it) > newLevel }, newLevel, length, charAt)
        ret.trimToSize()
        list.add(
            io.ktor.http.cio.internals.a_2(
                char,
                grouped.filter { length(it) == newLevel },
                ret
            )
        )
    }
}

/**
 * Unwraps any number of SerialDescriptorWrapper layers until it reaches a ClassSerialDescriptor;
 * any other descriptor yields null.
 */
val SerialDescriptor.serialKClass: KClass<*>?
    get() = when (this) {
        is ClassSerialDescriptor -> kClass
        is SerialDescriptorWrapper -> original.serialKClass
        else -> null
    }

/**
 * The same reference, including both being null, counts as equal, and exactly one null counts as
 * unequal. Otherwise the sizes are compared, then the elements in order until the first
 * difference.
 */
fun areEqual(first: ByteArray?, second: ByteArray?): Boolean {
    if (first === second) {
        return true
    }
    if (first != null && second != null) {
        if (first.size != second.size) {
            return false
        }
        for (i in first.indices) {
            if (first[i] != second[i]) {
                return false
            }
        }
        return true
    }
    return false
}

/**
 * Follows the same rules as the ByteArray overload.
 */
fun areEqual(first: IntArray?, second: IntArray?): Boolean {
    if (first === second) {
        return true
    }
    if (first != null && second != null) {
        if (first.size != second.size) {
            return false
        }
        for (i in first.indices) {
            if (first[i] != second[i]) {
                return false
            }
        }
        return true
    }
    return false
}

/**
 * The caller computes the condition, and a and b only fill the message. Example: (1, 2,
 * "checkedAdd", false) throws "overflow: checkedAdd(1, 2)".
 */
fun checkNoOverflow(a: Int, b: Int, methodName: String, condition: Boolean) {
    if (!condition) {
        throw ArithmeticException("overflow: $methodName($a, $b)")
    }
}

fun checkNoOverflow(condition: Boolean, methodName: String, a: Long, b: Long) {
    if (!condition) {
        throw ArithmeticException("overflow: $methodName($a, $b)")
    }
}

/**
 * Zero passes. Role "count" with -3 throws "count (-3) must be >= 0".
 */
fun checkNonNegative(value: Long, role: String) {
    if (value < 0L) {
        throw IllegalArgumentException("$role ($value) must be >= 0")
    }
}

/**
 * Null maps to null; otherwise the result is a new array of the same size, so later writes to one
 * do not show in the other.
 */
fun cloneArray(data: ByteArray?): ByteArray? {
    if (data == null) {
        return null
    }
    val copy = ByteArray(data.size)
    System.arraycopy(data, 0, copy, 0, data.size)
    return copy
}

/**
 * Same contract as the ByteArray version.
 */
fun cloneArray(data: IntArray?): IntArray? {
    if (data == null) {
        return null
    }
    val copy = IntArray(data.size)
    System.arraycopy(data, 0, copy, 0, data.size)
    return copy
}

fun cloneArray(data: ShortArray?): ShortArray? {
    if (data == null) {
        return null
    }
    val copy = ShortArray(data.size)
    System.arraycopy(data, 0, copy, 0, data.size)
    return copy
}

/**
 * With both arrays present, the result is first followed by second. With one null, the other is
 * copied, and two nulls give null. The result is always a new array, never one of the inputs.
 */
fun concatenate(first: ByteArray?, second: ByteArray?): ByteArray? {
    if (first != null && second != null) {
        val result = ByteArray(first.size + second.size)
        System.arraycopy(first, 0, result, 0, first.size)
        System.arraycopy(second, 0, result, first.size, second.size)
        return result
    }
    if (second != null) {
        return cloneArray(second)
    }
    return cloneArray(first)
}

/**
 * Null arguments are dropped and the rest are joined in order through the two-array form. Example:
 * null, [1], [2] gives [1, 2].
 */
fun concatenate(first: ByteArray?, second: ByteArray?, third: ByteArray?): ByteArray? {
    if (first != null && second != null && third != null) {
        val result = ByteArray(first.size + second.size + third.size)
        System.arraycopy(first, 0, result, 0, first.size)
        System.arraycopy(second, 0, result, first.size, second.size)
        System.arraycopy(third, 0, result, first.size + second.size, third.size)
        return result
    }
    if (first == null) {
        return concatenate(second, third)
    }
    if (second == null) {
        return concatenate(first, third)
    }
    return concatenate(first, second)
}

/**
 * Checks from fourth back to first, drops the first null it finds and passes the other three,
 * still in order, to the three-array form, which drops any further nulls.
 */
fun concatenate(first: ByteArray?, second: ByteArray?, third: ByteArray?, fourth: ByteArray?): ByteArray? {
    if (first != null && second != null && third != null && fourth != null) {
        val result = ByteArray(first.size + second.size + third.size + fourth.size)
        System.arraycopy(first, 0, result, 0, first.size)
        System.arraycopy(second, 0, result, first.size, second.size)
        System.arraycopy(third, 0, result, first.size + second.size, third.size)
        System.arraycopy(fourth, 0, result, first.size + second.size + third.size, fourth.size)
        return result
    }
    if (fourth == null) {
        return concatenate(first, second, third)
    }
    if (third == null) {
        return concatenate(first, second, fourth)
    }
    if (second == null) {
        return concatenate(first, third, fourth)
    }
    return concatenate(second, third, fourth)
}

// Copies the elements from index 1 up to [end]; a shorter source leaves the rest of the result zero.
fun copyFromIndexOne(end: Int, data: IntArray): IntArray {
    val newLength = end - 1
    // An end of 0 or less throws, and an end of 1 gives an empty array.
    if (newLength < 0) {
        val buffer = StringBuffer(1).append(" > ").append(end)
        throw IllegalArgumentException(buffer.toString())
    }
    val copy = IntArray(newLength)
    // data must not be empty, or the copy length becomes negative and arraycopy throws. Example:
    // size 3 with end 6 gives length 5, holding data[1] and data[2] followed by three zeros.
    if (data.size - 1 < newLength) {
        System.arraycopy(data, 1, copy, 0, data.size - 1)
        return copy
    }
    System.arraycopy(data, 1, copy, 0, newLength)
    return copy
}

/**
 * Returns -1 when no element matches, including for an empty list.
 */
fun <T> indexOfFirstMatching(action: (T) -> Boolean, list: List<T>): Int {
    val size = list.size
    for (i in 0 until size) {
        if (action(list[i])) {
            return i
        }
    }
    return -1
}

/**
 * Bold adds 1 and italic adds 2, giving results from 0 to 3. Only a fontStyle of exactly 1 counts
 * as italic, and bold means the comparison result is not negative.
 */
fun typefaceStyle(fontWeight: r_2, fontStyle: Int): Int {
    val isBold = fontWeight.b(r_2.c) >= 0
    val isItalic = fontStyle == 1
    if (isItalic && isBold) {
        return 3
    }
    if (isBold) {
        return 1
    }
    if (isItalic) {
        return 2
    }
    return 0
}

@Composable
fun AdCountdownButton(
    initialSecondsLeft: u_2<UInt>,
    shouldContinueVisible: Boolean,
    onCountdownFinished: () -> Unit,
    onClick: () -> Unit,
    onButtonRendered: (Int) -> Unit,
    basedOnAdCountdownButton: @Composable o_2.(
        Boolean,
        Boolean,
        () -> Unit,
        (Int) -> Unit,
        Boolean,
        UInt,
        UInt,
        () -> Unit,
    ) -> Unit,
    isEnabled: Boolean,
    flow: j_2<Boolean>,
) {
    val scope = rememberCoroutineScope()
    // The stream is rebuilt only when initialSecondsLeft or flow changes, and it runs in the
    // composition's coroutine scope.
    val secondsLeft by remember(initialSecondsLeft, flow) {
        StreamUtils.flatMapToInt(initialSecondsLeft.a, scope, flow)
    }.collectAsStateWithLifecycle()
    // Lets the long-running effect below call the latest callback after a recomposition passes a
    // new lambda, without restarting the effect.
    val currentOnCountdownFinished by rememberUpdatedState(onCountdownFinished)
    // Keyed on Unit, the effect starts once when the button enters composition. snapshotFlow emits
    // only changed values, so the callback runs each time the count moves to 0, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        snapshotFlow { secondsLeft }.collect { secondsRemaining ->
            if (secondsRemaining == 0u) {
                currentOnCountdownFinished()
            }
        }
    }
    // The second flag is always true; the initial and current counts are both passed so the
    // content can use either one.
    o_2.a.basedOnAdCountdownButton(
        shouldContinueVisible,
        true,
        onClick,
        onButtonRendered,
        isEnabled,
        initialSecondsLeft.a,
        secondsLeft,
        currentOnCountdownFinished
    )
}

// The token counts as expired two minutes before its expiration time.
fun a_2.hasExpired(currentTimeInMillis: Long): Boolean {
    // this.a is read as seconds. Example: 1000 s is 1,000,000 ms, and minus the 120,000 ms
    // threshold, any current time of 880,000 ms or more counts as expired.
    val expirationTimeMillis = TimeUnit.SECONDS.toMillis(this.a)
    val expiredThresholdMillis = TimeUnit.MINUTES.toMillis(2)
    val expired = currentTimeInMillis >= (expirationTimeMillis - expiredThresholdMillis)

    MolocoLogger.debugBuildLog(
        "ServerBidTokenCache",
        "[sbt] currentTimeInMillis: $currentTimeInMillis, expirationTimeMillis: $expirationTimeMillis, expiredThresholdMillis: $expiredThresholdMillis, expired: $expired"
    )
    return expired
}
