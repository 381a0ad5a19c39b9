package kotlinx.serialization.json.internal

import theme.PlainTheme

/**
 * The reader's "theme.3" theme (rose), as theme.ThemeResolver hands it out. The shrinker merged
 * this name with other small holders; only the theme is written here.
 */
class o_2 : PlainTheme("theme.3", false, "#F0D0DE", "#22162E", "#8022162E")
