package xmlparse

import com.inmobi.media.em_2
import kotlin.jvm.internal.Ref.BooleanRef
import org.xmlpull.v1.XmlPullParser

// Deferred parse step; mode selects which parsing routine runs
class XmlParseThunk(
    private val parser: XmlPullParser,
    private val reader: em_2,
    private val flag: BooleanRef,
    private val mode: Int
) : () -> Any? {
    /**
     * Mode 0 runs em_2.a; any other value runs em_2.b.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> em_2.a(parser, reader, flag)
        else -> em_2.b(parser, reader, flag)
    }
}
