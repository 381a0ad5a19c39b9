/*
 * Holds the three SQLite side-file suffixes, -journal, -shm and -wal, which are set once when the
 * class loads.
 */
package androidx.work.impl

abstract class q_2 {
    companion object {
        @JvmField
        val a: Array<String>

        init {
            androidx.work.t_2.b("WrkDbPathHelper")
            a = arrayOf("-journal", "-shm", "-wal")
        }
    }
}
