/*
 * An immutable set that keeps insertion order: each key maps, in a PersistentHashMap, to a Links
 * value naming its previous and next keys. firstKey and lastKey are the ends of the chain, and
 * EndOfChain.INSTANCE marks a missing neighbour or an empty set. put and remove build new
 * instances instead of changing fields. Iteration starts at firstKey and follows the links through
 * OrderedKeyIterator.
 */
package persistentmap

import hashmap.PersistentHashMap
import immutable.PersistentSet
import kotlin.collections.o_2
import markers.EndOfChain

// Keys are chained through Links entries in insertion order
class PersistentOrderedMap(
    val firstKey: Any?,
    val lastKey: Any?,
    val map: PersistentHashMap
) : o_2<Any?>(0), PersistentSet {

    override val size: Int get() = map.entryCount()

    override fun contains(element: Any?): Boolean {
        return map.containsKey(element)
    }

    /**
     * Appends the key at the end. A key that is already present returns this, so adding it again
     * never moves it.
     */
    fun put(key: Any?): PersistentOrderedMap {
        if (map.containsKey(key)) return this

        if (this.isEmpty()) {
            return PersistentOrderedMap(
                key, key, map.withEntry(
                    key, Links()
                )
            )
        }

        // The old last entry keeps its previous link and now points next at the new key, which
        // links back to it. Example: chain A,B plus C gives B(prev A, next C) and C(prev B).
        val lastKey = lastKey
        val old = map[lastKey]

        old!!
        val oldLast = old as Links
        return PersistentOrderedMap(
            firstKey,
            key,
            map
                .withEntry(
                    lastKey,
                    Links(
                        oldLast.previous,
                        key
                    )
                )
                .withEntry(key, Links(lastKey))
        )
    }


    /**
     * Unlinks a key by dropping its entry and joining its neighbours to each other; a key that is
     * not present returns this unchanged.
     */
    fun remove(key: Any?): PersistentOrderedMap {
        val old = map[key]
        val entry = old as Links? ?: return this

        var map = this.map

        val previous = entry.previous
        val nextKey = entry.next
        val root = map.node
        // The key is removed at the root node. Only when the node changes is a new map built, with
        // a count one lower, or EMPTY when no node is left.
        val newRoot = root.removeKey(key.hashCode(), 0, key)
        if (root !== newRoot) {
            map = if (newRoot == null) PersistentHashMap.EMPTY
            else PersistentHashMap(newRoot, map.count - 1)
        }
        if (previous !== EndOfChain.INSTANCE) {
            val oldBefore = map[previous]

            oldBefore!!
            val before = oldBefore as Links
            map = map.withEntry(
                previous, Links(
                    before.previous, nextKey
                )
            )
        }

        if (nextKey !== EndOfChain.INSTANCE) {
            val oldAfter = map[nextKey]

            oldAfter!!
            val after = oldAfter as Links
            map = map.withEntry(
                nextKey, Links(
                    previous, after.next
                )
            )
        }

        // With no previous key, the removed key was first, so its next becomes firstKey; the same
        // holds for lastKey. When both neighbours are end markers, both ends become
        // EndOfChain.INSTANCE, as in EMPTY.
        val firstKey = if (previous !== EndOfChain.INSTANCE) firstKey else nextKey
        val lastKey = if (nextKey !== EndOfChain.INSTANCE) lastKey else previous

        return PersistentOrderedMap(firstKey, lastKey, map)
    }

    override fun iterator(): Iterator<Any?> {
        return OrderedKeyIterator(
            firstKey,
            map
        )
    }

    companion object {
        /**
         * The empty set has EndOfChain.INSTANCE at both ends and an empty hash map.
         */
        val EMPTY = PersistentOrderedMap(
            EndOfChain.INSTANCE,
            EndOfChain.INSTANCE,
            PersistentHashMap.EMPTY
        )
    }
}
