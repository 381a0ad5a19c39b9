/*
 * Defers one em_2.a call as a no-argument function. The private constructor keeps two Serializable
 * slots: mode 0 stores an ArrayList in refList and an ObjectRef in objectRef, and mode 1 stores
 * two BooleanRefs. invoke casts the slots back according to mode, and each public constructor
 * pairs its mode with the slot types that mode expects.
 */
package xmlparse

import com.inmobi.media.em_2
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import org.xmlpull.v1.XmlPullParser

// Deferred parse step; the constructor used decides what the two shared slots hold
class XmlListParseThunk private constructor(
    private val mode: Int,
    private val parser: XmlPullParser,
    private val reader: em_2,
    private val items: ArrayList<*>,
    private val refList: Serializable,      // ArrayList or BooleanRef
    private val objectRef: Serializable     // ObjectRef or BooleanRef
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (mode) {
        // Mode 0 passes items, then objectRef, then refList; mode 1 passes the two flags first and
        // items last.
        0 -> em_2.a(
            parser,
            reader,
            items as ArrayList<Any?>,
            objectRef as ObjectRef<Any?>,
            refList as ArrayList<Any?>
        )
        else -> em_2.a(
            parser,
            reader,
            refList as BooleanRef,
            objectRef as BooleanRef,
            items as ArrayList<Any?>
        )
    }

    /**
     * The forwarding order differs from this constructor's parameters: refList is passed before
     * objectRef.
     */
    constructor(
        parser: XmlPullParser,
        reader: em_2,
        items: ArrayList<*>,
        objectRef: ObjectRef<*>,
        refList: ArrayList<*>
    ) : this(
        0,
        parser,
        reader,
        items,
        refList,
        objectRef
    )

    constructor(
        parser: XmlPullParser,
        reader: em_2,
        refList: BooleanRef,
        objectRef: BooleanRef,
        items: ArrayList<*>
    ) : this(
        1,
        parser,
        reader,
        items,
        refList,
        objectRef
    )
}
