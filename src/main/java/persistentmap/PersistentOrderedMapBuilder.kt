/*
 * The mutable counterpart of PersistentOrderedMap. It edits a hash-map builder and its own
 * firstKey and lastKey in place, using the same Links chaining, and build turns them into a
 * PersistentOrderedMap. Iterators come from OrderedMapBuilderIterator, which reads firstKey and
 * hashMap and removes keys through this builder.
 */
package persistentmap

import kotlin.collections.m
import markers.EndOfChain

class PersistentOrderedMapBuilder(
    var map: PersistentOrderedMap
) : m<Any?>(0) {


    var firstKey: Any? = map.firstKey
    var lastKey: Any? = map.lastKey

    /**
     * The working copy: every edit lands here rather than in map, until build is called.
     */
    val hashMap = map.map.builder()

    override val size: Int get() = hashMap.currentSize()

    override fun contains(element: Any?): Boolean {
        return hashMap.containsKey(element)
    }

    /**
     * Appends the key at the end of the chain. A key that is already present returns false and
     * keeps its place.
     */
    override fun add(element: Any?): Boolean {
        if (hashMap.containsKey(element)) {
            return false
        }

        if (this.isEmpty()) {
            firstKey = element
            lastKey = element
            hashMap.put(element, Links())
        } else {
            val oldLastKey = lastKey

            val o = hashMap[oldLastKey]
            o!!
            val oldLast = o as Links
            hashMap[oldLastKey] = Links(oldLast.previous, element)
            hashMap.put(element, Links(oldLastKey))

            lastKey = element
        }
        return true
    }

    override fun remove(element: Any?): Boolean {
        // The entry is removed first, so its Links is at hand to join previous and next together.
        // A null result means the key was absent.
        val entry = hashMap.remove(element) as Links?
        if (entry == null) {
            return false
        }

        val previous = entry.previous
        val next = entry.next
        // With no previous key, the removed key was first, so next becomes firstKey. The else
        // branch below does the same for lastKey.
        if (previous !== EndOfChain.INSTANCE) {
            val o = hashMap[previous]
            o!!
            val before = o as Links

            hashMap[previous] = Links(before.previous, next)
        } else {
            firstKey = next
        }

        if (next !== EndOfChain.INSTANCE) {
            val o = hashMap[next]
            o!!
            val after = o as Links

            hashMap[next] = Links(previous, after.next)
        } else {
            lastKey = previous
        }

        return true
    }

    override fun clear() {
        hashMap.clear()
        // Both ends go back to the end marker, so the next add sees an empty set and starts a new
        // chain.
        firstKey = EndOfChain.INSTANCE
        lastKey = firstKey
    }

    override fun iterator(): MutableIterator<Any?> {
        return OrderedMapBuilderIterator(this)
    }

    fun build(): PersistentOrderedMap {
        val newMap = hashMap.build()
        // When the hash map built is the same object, build returns the current map instead of
        // creating a new one.
        map = if (newMap === map.map) {
            map
        } else {
            PersistentOrderedMap(
                firstKey,
                lastKey,
                newMap
            )
        }
        return map
    }

}
