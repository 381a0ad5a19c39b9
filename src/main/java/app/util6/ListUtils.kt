package app.util6

/**
 * List search by a predicate, as the screens call it: the index of the first element that the
 * predicate accepts, or -1.
 */
object ListUtils {

    @JvmStatic
    fun <T> indexOfFirst(predicate: (T) -> Boolean, list: List<T>): Int = list.indexOfFirst(predicate)

    @JvmStatic
    fun <T> indexOf(predicate: (T) -> Boolean, list: List<T>): Int = list.indexOfFirst(predicate)

    @JvmStatic
    fun <T> indexOfMatch(predicate: (T) -> Boolean, list: List<T>): Int = list.indexOfFirst(predicate)
}
