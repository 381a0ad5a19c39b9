/*
 * Keeps up to a fixed number of reusable instances as a stack. release and addItem push onto items
 * at index size, and acquire pops the newest one and clears its slot. Slots below size hold pooled
 * instances; the slots above are null.
 */
package app.pool

import androidx.core.util.Pools

open class ObjectPool : Pools.Pool<Any> {
    val items: Array<Any?>
    var size: Int = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        // Default capacity of 256 slots.
        items = arrayOfNulls(256)
    }

    /**
     * Throws if this exact instance is already pooled; returns false when the pool is full.
     */
    override fun release(instance: Any): Boolean {
        // Check for already released instance
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            val lastIndex = --size

            items[lastIndex].also {
                items[lastIndex] = null
            }
        } else null
    }

    /**
     * Unlike release, this does not check for duplicates.
     */
    fun addItem(item: PoolEntry): Boolean {
        return if (size < items.size) {
            items[size] = item
            size++
            true
        } else {
            false
        }
    }
}
