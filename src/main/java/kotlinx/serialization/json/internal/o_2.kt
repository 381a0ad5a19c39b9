package kotlinx.serialization.json.internal

import theme.PlainTheme

/**
 * The reader's "theme.3" theme (rose), as theme.ThemeResolver hands it out. The shrinker merged
 * this name with other small holders: [a] is the one-field holder (ReaderView keeps its gesture
 * detector in it).
 */
class o_2 : PlainTheme("theme.3", false, "#F0D0DE", "#22162E", "#8022162E") {
    @JvmField var a: Any? = null
}
