package com.briveto.app.ui.bookdetail

import app.model.BookDetailViewPagerInfo
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

// Holds listeners by id through weak references so they can still be collected.
object ListenerRegistry {
    /**
     * Insertion order is kept. Registering an id again replaces its reference but keeps its
     * original place.
     */
    val listeners: LinkedHashMap<String, WeakReference<BookDetailViewPagerInfo>> = LinkedHashMap()

    fun register(id: String, listener: BookDetailViewPagerInfo) {
        // Once the listener is collected, get() on this reference returns null, so readers must
        // check.
        val weakReference = WeakReference(listener)
        listeners.put(id, weakReference)
    }
}
