/*
 * Wraps one em_2.a call as a no-argument function that runs later, when invoked. The public
 * constructor chosen records mode 0 or 1, and invoke passes the reader and the first flag in the
 * matching order, which selects the em_2.a overload.
 */
package xmlparse

import com.inmobi.media.em_2
import kotlin.jvm.internal.Ref.BooleanRef
import org.xmlpull.v1.XmlPullParser

// Deferred parse step; the constructor used decides the argument order
class XmlFlagParseThunk private constructor(
    private val mode: Int,
    private val parser: XmlPullParser,
    private val flag: BooleanRef,
    private val reader: em_2,
    private val secondFlag: BooleanRef
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> em_2.a(parser, reader, flag, secondFlag)
        else -> em_2.a(parser, flag, reader, secondFlag)
    }

    constructor(
        parser: XmlPullParser,
        reader: em_2,
        flag: BooleanRef,
        secondFlag: BooleanRef
    ) : this(0, parser, flag, reader, secondFlag)

    constructor(
        parser: XmlPullParser,
        flag: BooleanRef,
        reader: em_2,
        secondFlag: BooleanRef
    ) : this(1, parser, flag, reader, secondFlag)
}
