/*
 * Scans a string with a mutable index. matchesAt tests the character at the index and returns
 * false at or past the end. consumeWhile and consumeIf move the index past matching characters, so
 * callers chain them to read tokens.
 */
package app.http

import com.mbridge.msdk.advanced.signal.c_2

class StringCursor(val source: String)
{
    var index: Int = 0

    // With grouped set, the pattern is wrapped in parentheses and the index moves past the new group
    constructor(regexRaw: String, index: Int = 0, grouped: Boolean = false) :
            this(if (grouped) c_2.e(')', "(", regexRaw) else regexRaw)
    {
        this.index = if (grouped) index + 1 else index
    }

    constructor(index: Int, source: String) : this(source)
    {
        this.index = index
    }

    fun matchesAt(condition: (Char?) -> Boolean): Boolean
    {
        // The bounds check runs first, so at the end the condition is never called and indexing
        // cannot overflow.
        return (index < source.length) && (condition(source[index]))
    }

    fun consumeWhile(predicate: (Char?) -> Boolean): Unit
    {
        if (!matchesAt(condition = predicate))
        {
            return
        }
        while (matchesAt(condition = predicate))
        {
            index += 1
        }
    }

    fun consumeIf(predicate: (Char?) -> Boolean): Boolean
    {
        val matched = matchesAt(condition = predicate)
        if (matched)
        {
            index += 1
        }
        return matched
    }
}
