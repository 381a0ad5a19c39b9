/*
 * Holds one int tag `a`, an object slot `c` and an int slot `b`, and each method reads `c` and `b`
 * as a different type. Depending on the kind, `c` is a random provider, a digest, a weak bitmap
 * cache map, a scratch buffer, an int or char array, a compress format or a bottom-sheet behavior.
 * `b` is then a bit or byte length, a quality, a put counter, a stack size, a byte offset or a
 * char count. Callers must pair each method with a kind whose constructor or setup put the
 * matching type in `c`.
 */
package androidx.compose.runtime

import accessibility.ViewAction
import android.graphics.Bitmap
import android.view.View
import buffer.ScratchBuffer
import cache.WeakEntry
import coil.memory.MemoryCache
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.b0
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.encoders.proto.Protobuf
import digest.ExtendableDigest
import entropy.RandomProvider
import entropy.SeedSource
import extract.PeekableInput
import extractor.PeekingInput
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import load.LoadOptions
import org.spongycastle.crypto.prng.SP800SecureRandom
import org.spongycastle.crypto.prng.X931SecureRandom
import parse.ByteScratch
import proto.TagSpec
import source.ValueSource
import transcode.BitmapTranscoder
import util.ByteUtil

class n0_2 : SeedSource, BitmapTranscoder, ViewAction {
    @JvmField
    val a: Int

    @JvmField
    var c: Any? = null

    @JvmField
    var b: Int = 0

    /**
     * `flag` is ignored and `c` stays null, so the caller must fill `c` before use, as `e()` does.
     */
    constructor(a: Int, flag: Boolean) {
        this.a = a
    }

    constructor(c: Any?, b: Int, a: Int) {
        this.a = a
        this.c = c
        this.b = b
    }

    /**
     * Any kind not listed gets a ten-slot IntArray, which backs the stack kept by `o`, `n` and
     * `m`.
     */
    constructor(a: Int) {
        this.a = a
        when (a) {
            5 -> b = 0
            7 -> c = ScratchBuffer(8)
            8 -> c = LinkedHashMap<Any?, Any?>()
            9 -> c = ByteScratch(8)
            14 -> {
                c = Bitmap.CompressFormat.JPEG
                b = 100
            }
            16 -> {
                b = 255
                c = null
            }
            else -> c = IntArray(10)
        }
    }

    /**
     * This constructor always sets kind 4.
     */
    constructor(b: Int, c: Array<androidx.core.view.y_2>) {
        this.a = 4
        this.b = b
        this.c = c
    }

    override fun a(): ByteArray {
        // `b` is a bit count rounded up to whole bytes: 256 gives 32, and 9 gives 2.
        val numBytes: Int = (b + 7) / 8
        val random = (c as RandomProvider).random
        // SP800 and X931 generators fill a buffer through `nextBytes`. Any other generator is
        // asked for a seed of the same size.
        if (random !is SP800SecureRandom && random !is X931SecureRandom) {
            val seed: ByteArray = random.generateSeed(numBytes)
            return seed
        }
        val seed2: ByteArray = ByteArray(numBytes)
        random.nextBytes(seed2)
        return seed2
    }

    override fun b(): Int = b

    fun c(key: ByteArray, address: ByteArray): ByteArray {
        // The key must be exactly `b` bytes and the address exactly 32. It is then hashed by `i`
        // with type 3.
        if (key.size != b) {
            throw IllegalArgumentException("wrong key length")
        }
        if (address.size != 32) {
            throw IllegalArgumentException("wrong address length")
        }
        return i(key, 3, address)
    }

    fun d(): TagSpec = TagSpec(b, c as Protobuf.IntEncoding)

    override fun f(
        resource: Resource<Bitmap>,
        options: LoadOptions
    ): Resource<ByteArray> {
        // The bitmap is compressed with format `c` and quality `b` (JPEG at 100 for kind 14)
        // before `resource.a()` is called.
        val byteStream = ByteArrayOutputStream()
        val bitmap = resource.get()
        bitmap.compress(c as Bitmap.CompressFormat, b, byteStream)
        resource.a()
        return b0(byteStream.toByteArray())
    }

    // Drops entries whose bitmaps have been garbage collected.
    fun g() {
        // Resets the put counter that `r` uses to schedule this sweep.
        b = 0
        val map = c as LinkedHashMap<*, ArrayList<WeakEntry>>
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            val refs = iterator.next()
            // A list of zero or one entry is kept only if its single bitmap is still reachable.
            if (refs.size <= 1) {
                val ref = refs.firstOrNull()
                if (ref != null && ref.bitmap.get() != null) {
                    continue
                }
                iterator.remove()
                continue
            }
            // Longer lists drop cleared references, and a list emptied this way is removed from
            // the map.
            val result = refs.removeAll { it.bitmap.get() == null }
            if (result && refs.isEmpty()) iterator.remove()
        }
    }

    override fun h(view: View): Boolean {
        (c as BottomSheetBehavior<*>).M(b)
        return true
    }

    fun i(input: ByteArray, type: Int, address: ByteArray): ByteArray {
        val length = b
        // The digest is fed prefix, input and address in that order, and the output is `b` bytes
        // long. Digests of type `d_2` write exactly `length` bytes through their extendable
        // output.
        val prefix = ByteUtil.prefix(length, type)
        val digest = c as org.spongycastle.crypto.c_2
        digest.c(0, prefix.size, prefix)
        digest.c(0, input.size, input)
        digest.c(0, address.size, address)
        val output = ByteArray(length)
        if (digest is org.spongycastle.crypto.d_2) {
            (digest as ExtendableDigest).output(0, length, output)
        } else {
            digest.b(0, output)
        }
        return output
    }

    fun j(index: Int, extra: Int) {
        val needed = extra + index
        val array = c as CharArray
        // The array grows when its size is not larger than `needed`, to the larger of `needed` and
        // twice `index`. Size 16, index 10 and extra 8 give needed 18 and doubled 20, so the new
        // size is 20.
        if (array.size <= needed) {
            val doubled = index * 2
            c = array.copyOf(if (needed < doubled) doubled else needed)
        }
    }

    @Synchronized
    fun k() {
        b++
    }

    fun l(): Boolean = (c as ValueSource?) != null

    fun m(defaultValue: Int): Int {
        // Reads the top of the stack without popping it, or returns `defaultValue` when the stack
        // is empty.
        val currentPos = b - 1
        return if (currentPos >= 0) (c as IntArray)[currentPos] else defaultValue
    }

    fun n(): Int {
        val slots = c as IntArray
        return slots[--b]
    }

    fun o(value: Int) {
        var slots = c as IntArray
        // A full stack doubles its capacity, so 10 slots become 20.
        if (b >= slots.size) {
            slots = slots.copyOf(slots.size * 2)
            c = slots
        }
        slots[b++] = value
    }

    fun p(input: PeekableInput): Long {
        val scratch = c as ByteScratch
        input.peekFully(scratch.data, 0, 1, false)
        val first: Int = scratch.data[0].toInt() and 0xFF
        // A zero first byte has no length marker and yields Long.MIN_VALUE.
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask: Int = 0x80
        var vintWidth = 0
        // The number of leading zero bits gives how many more bytes follow. For bytes 0x41 0x23
        // the width is 1, the marker bit is cleared to leave 0x01, and the value is 0x123 = 291.
        while ((first and mask) == 0) {
            mask = mask shr 1
            vintWidth++
        }
        var value = first and mask.inv()
        input.peekFully(scratch.data, 1, vintWidth, false)
        for (i in 1..vintWidth) {
            value = ((scratch.data[i].toInt() and 0xFF) + (value shl 8))
        }
        // `b` adds up the bytes peeked so far, which is 2 in that example.
        b = vintWidth + 1 + b
        return value.toLong()
    }

    fun q(input: PeekingInput): Long {
        val scratch = c as ScratchBuffer
        input.peekFully(scratch.data, 0, 1, false)
        val first: Int = scratch.data[0].toInt() and 0xFF
        // Same decoding as `p`, on a different input and buffer type.
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask: Int = 0x80
        var vintWidth = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            vintWidth++
        }
        var value = first and mask.inv()
        input.peekFully(scratch.data, 1, vintWidth, false)
        for (i in 1..vintWidth) {
            value = ((scratch.data[i].toInt() and 0xFF) + (value shl 8))
        }
        b = vintWidth + 1 + b
        return value.toLong()
    }

    @Synchronized
    fun r(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any?>,
        byteCount: Int
    ) {
        val references = (c as LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>).getOrPut(key) { ArrayList() }
        val identityHashCode = System.identityHashCode(bitmap)
        val value = WeakEntry(identityHashCode, WeakReference(bitmap), extras, byteCount)
        val size = references.size
        var i = 0
        // Entries stay ordered by size, largest first.
        while (true) {
            if (i >= size) {
                references.add(value)
                break
            }
            val reference = references[i]
            if (byteCount < reference.size) {
                i++
                continue
            }
            if (reference.identityHashCode == identityHashCode && reference.bitmap.get() === bitmap) {
                references[i] = value
            } else {
                references.add(i, value)
            }
            break
        }

        // The counter is checked before it is incremented, so the sweep runs on the eleventh put
        // after a reset. `g` then sets `b` back to 0.
        if (b++ >= 10) {
            g()
        }
    }

    fun s(text: String) {
        val n = text.length
        // An empty string leaves the buffer and `b` untouched.
        if (n == 0) return
        j(b, n)
        text.toCharArray(
            c as CharArray, b, 0, n
        )
        b += n
    }

    override fun toString(): String = when (a) {
        // Kind 10 renders only the first `b` chars written by `s`.
        10 -> String(c as CharArray, 0, b)
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun e(): n0_2 {
            // Builds kind 12 with `b` 0 and the default encoding, so `d()` gives `TagSpec(0,
            // DEFAULT)`.
            val buffer = n0_2(12, false)
            buffer.c = Protobuf.IntEncoding.DEFAULT
            return buffer
        }
    }
}
