package readerfn

import io.reactivex.functions.BiFunction

/** Zips two results into a Pair (kind 1: a chapter with its download list). */
class PairFunctions(val kind: Int) : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(first: Any, second: Any): Pair<Any, Any> = Pair(first, second)
}
