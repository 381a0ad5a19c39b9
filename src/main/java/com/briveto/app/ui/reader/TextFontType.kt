/*
 * Lists the font families the reader settings panel can select.
 */
package com.briveto.app.ui.reader

enum class TextFontType {
    SYSTEM,
    LATO,
    LIBRE
}
