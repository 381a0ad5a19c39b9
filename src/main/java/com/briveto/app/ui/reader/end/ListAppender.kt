/*
 * Adds values it receives to the list it was handed, with kind choosing the cast. Kind 0 expects
 * an EndPageBook, while kind 2 and any kind other than 0 and 1 expect a String.
 */
package com.briveto.app.ui.reader.end

import com.elritix.data.network.model.MessageModel

import java.util.ArrayList

import app.model.EndPageBook

class ListAppender(val items: ArrayList<Any>, val kind: Int) :
        Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // With the !! a null item throws NullPointerException instead of being stored, so
                // EndViewModel's collected list holds no nulls.
                val it = p1 as EndPageBook?
                items.add(it!!)
                Unit
            }
            1 -> {
                val it = p1 as MessageModel
                @Suppress("UNCHECKED_CAST")
                for (s in items as ArrayList<String>) {
                }
                Unit
            }
            2 -> {
                val it = p1 as String
                items.add(it)
                Unit
            }
            else -> {
                val it = p1 as String
                items.add(it)
                Unit
            }
        }
    }
}
