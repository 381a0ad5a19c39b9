/*
 * Builds a framework SQLite open helper from a configuration. It requires a callback and a
 * non-empty database name and passes true for both flags. Either missing value throws
 * IllegalArgumentException before any helper is created.
 */
package androidx.work.impl

import android.content.Context

class o_2(context: Context) : i5.c_2 {
    @JvmField
    val a: Context = context

    override fun b(configuration: i5.b_2): i5.d_2 {
        val context = a
        val name = configuration.b
        val callback = configuration.c
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")

        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the " +
                        "no backup directory."
            )
        }
        i5.b_2(context, name, callback, true, true)
        return androidx.sqlite.db.framework.g_2(
            context, name, callback,
            true,
            true
        )
    }
}
