/*
 * Holds only the Source enum, with Assets and Raw values.
 */
package com.briveto.app.widgets.bottomnavigation

class MenuItem {
    enum class Source {
        Assets,
        Raw
    }
}
