/*
 * Wraps a mutable list whose elements are untyped (Any), so callers must cast them.
 */
package app.model

data class RankingTabList(
    val list: ArrayList<Any>
)
