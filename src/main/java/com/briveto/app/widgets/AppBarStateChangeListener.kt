/*
 * Holds only an enum naming an app bar's expanded, collapsed or idle state.
 */
package com.briveto.app.widgets

class AppBarStateChangeListener {
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
