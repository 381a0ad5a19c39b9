/*
 * Function object holding a ThemeDataSource, typed to return a list of Any.
 */
package com.elritix.data

import app.core.data.ThemeDataSource

class ThemeConfigLoader(private val source: ThemeDataSource) :
    (() -> List<Any>) {

    override fun invoke(): List<Any> {
        throw NullPointerException()
    }
}
