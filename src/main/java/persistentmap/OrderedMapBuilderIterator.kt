/*
 * Walks the builder's keys in insertion order and removes through the builder. It compares the
 * hash map's modCount with its own copy, so a change made outside this iterator makes the next
 * call to next throw ConcurrentModificationException.
 */
package persistentmap

import java.util.ConcurrentModificationException

class OrderedMapBuilderIterator(
    val builder: PersistentOrderedMapBuilder
) : OrderedKeyIterator(
    builder.firstKey,
    builder.hashMap
) {
    var lastReturned: Any? = null
    var canRemove = false
    var expectedModCount: Int = builder.hashMap.modCount

    override fun next(): Any? {
        if (builder.hashMap.modCount != expectedModCount) throw ConcurrentModificationException()
        return super.next().also {
            this.lastReturned = it
            canRemove = true
        }
    }

    override fun remove() {
        // remove is allowed once after each next, and not before the first next.
        if (!canRemove) throw IllegalStateException()

        builder.remove(lastReturned)
        lastReturned = null
        canRemove = false
        // Taking the new modCount keeps this iterator's own removal from tripping the check in
        // next.
        expectedModCount = builder.hashMap.modCount

        index--
    }
}
