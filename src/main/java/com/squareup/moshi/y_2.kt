package com.squareup.moshi

import java.util.Collections

class y_2(
    @JvmField val a: ArrayList<x_2>,
) {
    @JvmField
    var b: Int = 0

    /**
     * Argument 1 starts the insertion index b at 128; any other value starts it at 0.
     */
    constructor(i: Int) : this(ArrayList<x_2>()) {
        b = when (i) {
            1 -> 128
            else -> 0
        }
    }

    fun a(type: Class<*>, jsonAdapter: JsonAdapter<*>?) {
        val d = b0.d
        if (null == jsonAdapter) throw IllegalArgumentException("jsonAdapter == null")
        val r = x_2(type, jsonAdapter)
        // Inserts at index b (or at the end when the list is shorter) and then advances it, so entries added here stay in call order.
        a.add(minOf(b++, a.size), r)
    }

    @Synchronized
    fun b(): List<x_2> {
        // Returns a read-only copy, so later changes to a are not visible through it.
        return Collections.unmodifiableList(ArrayList<x_2>(a))
    }

    /**
     * True when the list holds more than b entries.
     */
    fun c(): Boolean {
        return b < a.size
    }

    // Replaces the contents, keeping at most the first b entries of the new list
    @Synchronized
    fun d(copy: List<x_2>): Boolean {
        a.clear()
        return if (copy.size > b) a.addAll(
            copy.subList(
                0,
                b
            )
        ) else a.addAll(copy)
    }
}
