/*
 * Mode 0 passes a pair unless flag is set and its string key starts with "$". Any other mode hands
 * the input to Ha.a.
 */
package app.http

import com.inmobi.media.Ha
import com.inmobi.media.xi_2

class FilterPredicate(val flag: Boolean, val mode: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (mode) {
            0 ->
            {
                val pair = p1 as Pair<*, *>
                return !flag || !(pair.first as String).startsWith("\$")
            }
        }
        return Ha.a(flag, p1 as xi_2)
    }
}
