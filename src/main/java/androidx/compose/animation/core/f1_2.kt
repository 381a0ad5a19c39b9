/*
 * Holds one of several unrelated behaviours, chosen by the kind code a that each constructor sets;
 * d, b and c mean different things per kind. Kind 0 forwards p and r to an object built from an
 * easing. Kind 1 forwards calls to a delegate, shifting indexes by b while the depth counter c is
 * zero. Kind 3 applies insets to a view's height and top padding, kinds 5 and 8 read sample sizes
 * from box data, and kind 9 is a grid of bytes. Each method casts d to the type its kind stores,
 * so calling it on another kind throws ClassCastException.
 */
package androidx.compose.animation.core

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import constraint.LayoutConstraints
import constraint.Styleable

/**
 * Multi-purpose holder: [a] selects which of the implemented interfaces an instance serves,
 * and [d], [b] and [c] are read according to it.
 */
public class f1_2 : a1_2, androidx.compose.runtime.d_2, datasource.SourceFactory, androidx.core.view.OnApplyWindowInsetsListener,
    mp4.SampleSizes, upstream.SourceFactory, boxes.SampleSizes {

    @JvmField
    public val a: Int

    @JvmField
    public val d: Any?

    @JvmField
    public var b: Int = 0

    @JvmField
    public var c: Int = 0

    /**
     * Kinds 6 and 7 get fixed contents; every other kind code gets the object that
     * createDataSource reads.
     */
    public constructor(kind: Int) {
        a = kind
        when (kind) {
            6 -> {
                // 256 empty slots, with b and c left at zero.
                d = arrayOfNulls<f1_2>(256)
                b = 0
                c = 0
            }
            7 -> {
                d = upstream.SourceProperties(0)
                // These two values go to TimedSource in createDataSource_2, together with d.
                b = 8000
                c = 8000
            }
            else -> {
                d = androidx.work.impl.model.c_2(0.toByte(), 6)
                b = 8000
                c = 8000
            }
        }
    }

    /**
     * Kind 4 reads state attributes from XML; b stays 0 without an id attribute, and c stays -1
     * without a constraints attribute.
     */
    public constructor(context: Context, parser: XmlResourceParser?) {
        a = 4
        d = ArrayList<Any?>()
        c = -1
        val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.State)
        val indexCount = array.indexCount
        for (i in 0 until indexCount) {
            val index = array.getIndex(i)
            if (index == Styleable.State_android_id) {
                // The current b is passed as the default, so a missing resource keeps the value
                // already held.
                b = array.getResourceId(index, b)
            } else if (index == Styleable.State_constraints) {
                val resourceId = array.getResourceId(index, c)
                c = resourceId
                val resourceTypeName = context.resources.getResourceTypeName(resourceId)
                context.resources.getResourceName(resourceId)
                if ("layout" == resourceTypeName) {
                    // A layout reference is inflated so that its constraints can be copied.
                    LayoutConstraints().copyFrom(LayoutInflater.from(context).inflate(resourceId, null) as ConstraintLayout)
                }
            }
        }
        // The typed array is recycled only after every index has been read; it must not be used
        // after this.
        array.recycle()
    }

    /**
     * Kind 9 allocates height rows of width bytes, so d is read as d[row][column].
     */
    public constructor(width: Int, height: Int, kind: Int) {
        a = kind
        when (kind) {
            9 -> {
                d = java.lang.reflect.Array.newInstance(Byte::class.java, height, width) as Array<ByteArray>
                b = width
                c = height
            }
            else -> {
                d = null
                b = width
                // Other kinds keep only the low three bits of height, with 0 mapped to 8, so c is
                // in 1..8; height 13 gives 5 and height 16 gives 8.
                val low = height and 7
                c = if (low == 0) 8 else low
            }
        }
    }

    /**
     * c starts at 0, so the offset b applies until the first o call.
     */
    public constructor(delegate: androidx.compose.runtime.d_2?, offset: Int) {
        a = 1
        d = delegate
        b = offset
    }

    public constructor(height: Int, topPadding: Int, view: View?) {
        a = 3
        b = height
        d = view
        c = topPadding
    }

    /**
     * b and c keep the two ints, and d holds the object that p and r forward to.
     */
    public constructor(first: Int, second: Int, easing: r_2) {
        a = 0
        b = first
        c = second
        d = androidx.work.impl.model.i_2(y_2(first, second, easing))
    }

    /**
     * Reads the fixed sample size at offset 12 of the box data, then the sample count into c.
     */
    public constructor(box: mp4.LeafBox, format: com.google.android.exoplayer2.a0_2) {
        a = 5
        d = box.data
        (d as buffer.ByteReader).setPosition(12)
        var sampleSize = (d as buffer.ByteReader).readInt()
        if ("audio/raw" == format.l) {
            // Raw audio samples must hold a whole number of frames.
            val frameSize: Int = util.Pcm.frameSize(format.A, format.y)
            // For raw audio a size of 0, or one that is not a whole number of frames, is replaced
            // by the frame size; 6 with frame size 4 becomes 4.
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                util.Logs.warn()
                sampleSize = frameSize
            }
        }
        // -1 marks sizes that differ per sample, so readNextSampleSize reads each one from the
        // data.
        b = if (sampleSize == 0) -1 else sampleSize
        c = (d as buffer.ByteReader).readInt()
    }

    /**
     * Same reading as kind 5, but with the reader and format types of kind 8.
     */
    public constructor(box: boxes.LeafBox, format: androidx.media3.common.p_2) {
        a = 8
        d = box.data
        (d as media.ByteReader).setPosition(12)
        var sampleSize = (d as media.ByteReader).readInt()
        if ("audio/raw" == format.m) {
            // Raw audio samples must hold a whole number of frames.
            val frameSize: Int = media.Pcm.frameSize(format.C, format.A)
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                media.Logs.warn("Audio sample size mismatch. stsd sample size: $frameSize, stsz sample size: $sampleSize")
                sampleSize = frameSize
            }
        }
        b = if (sampleSize == 0) -1 else sampleSize
        c = (d as media.ByteReader).readInt()
    }

    /**
     * The index order is [samplingGroup][sampleIndex], meaning row then column; indexes outside
     * the grid throw.
     */
    public fun s(
        sampleIndex: Int,
        samplingGroup: Int
    ): Byte = (d as Array<ByteArray>)[samplingGroup][sampleIndex]

    public fun t(
        sampleIndex: Int,
        samplingGroup: Int,
        sampleValue: Int
    ) {
        (d as Array<ByteArray>)[samplingGroup][sampleIndex] = sampleValue.toByte()
    }

    /**
     * Stores 1 or 0, the two values that toString prints as digits.
     */
    public fun u(
        sampleIndex: Int,
        samplingGroup: Int,
        sampleFlag: Boolean
    ) {
        (d as Array<ByteArray>)[samplingGroup][sampleIndex] = (if (sampleFlag) 1 else 0).toByte()
    }
    public override fun b(): Int = (b)
    override fun createDataSource_2(): upstream.Source = (d as upstream.SourceProperties).let { upstream.TimedSource(b, c, it) }
    /**
     * The offset is added to index and count only while c is 0; with b=3 and c=0, d(2, 5, 1)
     * becomes d(5, 8, 1) on the delegate.
     */
    public override fun d(
        index: Int,
        count: Int,
        size: Int
    ) = (d as androidx.compose.runtime.d_2).d(index + if (c == 0) b else 0, count + if (c == 0) b else 0, size)
    public override fun e(
        index: Int,
        count: Int
    ) = (d as androidx.compose.runtime.d_2).e(index + if (c == 0) b else 0, count)
    /**
     * f passes its arguments through unchanged, with no offset.
     */
    public override fun f(
        effect: Any?,
        value: Function2<*, *, *>?
    ) = (d as androidx.compose.runtime.d_2).f(effect, value)
    public override fun g(
        index: Int,
        current: Any?
    ) = (d as androidx.compose.runtime.d_2).g(index + if (c == 0) b else 0, current)
    /**
     * For kinds 5 and 8, c is the sample count read after the fixed size.
     */
    override fun getSampleCount(): Int = (c)
    public override fun i(): Any? = (d as androidx.compose.runtime.d_2).i()
    public override fun j(): Int = (c)
    /**
     * The insets go to the view stored in d, not to v, and are returned unchanged.
     */
    public override fun k(
        v: View?,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = (d as View).let { baseApply(it, insets); insets }

    private fun baseApply(view: View, insets: WindowInsetsCompat) {
        val systemWindow = insets.a.f(7)
        // A negative b leaves the height alone; with b=100 and an inset b of 24 the height becomes
        // 124.
        if (b >= 0) {
            val layoutParams = view.layoutParams
            layoutParams.height = b + systemWindow.b
            view.layoutParams = layoutParams
        }
        // The top padding is rebuilt from c on every call, so repeated inset passes do not add up.
        view.setPadding(view.paddingLeft, c + systemWindow.b, view.paddingRight, view.paddingBottom)
    }

    public override fun m(): Int = (b)
    public override fun n(
        index: Int,
        instance: Any?
    ) = (d as androidx.compose.runtime.d_2).n(index + if (c == 0) b else 0, instance)
    /**
     * c is raised before forwarding, so calls made after this one no longer get the offset; each o
     * must be matched by a q.
     */
    public override fun o(instance: Any?) {
        ++c
        (d as androidx.compose.runtime.d_2).o(instance)
    }
    public override fun p(
        playTimeNanos: Long,
        initialValue: k_2,
        targetValue: k_2,
        initialVelocity: k_2
    ): k_2 = (d as androidx.work.impl.model.i_2).p(playTimeNanos, initialValue, targetValue, initialVelocity)
    /**
     * A q with no earlier o passes its message to t_2.c before c is lowered.
     */
    public override fun q() {
        if (c <= 0) {
            androidx.compose.runtime.t_2.c("OffsetApplier up called with no corresponding down")
        }
        --c
        (d as androidx.compose.runtime.d_2).q()
    }

    public override fun r(
        playTimeNanos: Long,
        initialValue: k_2,
        targetValue: k_2,
        initialVelocity: k_2
    ): k_2 = (d as androidx.work.impl.model.i_2).r(playTimeNanos, initialValue, targetValue, initialVelocity)
    /**
     * With a fixed size every call returns b; with -1 each call reads the next int. Kind 5 uses
     * the buffer reader and every other kind uses the media reader.
     */
    override fun readNextSampleSize(): Int = b.let { size -> if (a == 5) { if (size == -1) {
        (d as buffer.ByteReader).let {
            it.readInt()
        }
    } else {
        size
    } } else { if (size == -1) {
        (d as media.ByteReader).let {
            it.readInt()
        }
    } else {
        size
    } } }
    override fun createDataSource(): datasource.Source = (d as androidx.work.impl.model.c_2).let { datasource.TimedSource(b, c, it) }

    /**
     * Kind 9 prints c rows of b two-character cells plus a newline per row: " 0", " 1", or blanks
     * for any other byte. Other kinds use the default toString.
     */
    override fun toString(): String  = (a).let { if (it == 9) {
        StringBuilder(2 + (b) * 2 * (c)).apply {
            (d as Array<ByteArray>).apply {
                repeat(c) { yi ->
                    this[yi].apply{
                        repeat(b) { xi ->
                            when (this[xi].toInt()) {
                                0 -> " 0"
                                1 -> " 1"
                                else -> "  "
                            }.also { append(it) }
                        }
                    }
                    append('\n')
                }
            }
        }.toString()
    } else {
        super.toString()
    } }
}
