/*
 * Keeps a StateMap and an Int d for a snapshot id; a copies both from another record while holding
 * a lock, and b builds a record for a new id.
 */
package androidx.compose.runtime.snapshots

import state.StateMap

internal class StateMapStateRecord : i0_2 {
    var c: StateMap
    var d: Int = 0

    constructor(publicInstance: Long, c: StateMap) : super(publicInstance) {
        this.c = c
    }

    override fun a(value: i0_2) {
        val source = value as StateMapStateRecord
        synchronized(u_2.b) {
            c = source.c
            d = source.d
        }
    }

    override fun b(snapshotId: Long): i0_2 {
        // The new record holds this same map, but d starts at 0.
        return StateMapStateRecord(snapshotId, c)
    }
}
