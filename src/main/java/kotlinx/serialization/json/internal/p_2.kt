package kotlinx.serialization.json.internal

import theme.PlainTheme

/**
 * The reader's "theme.5" theme (green), as theme.ThemeResolver hands it out. The shrinker merged
 * this name with other small holders; only the theme is written here.
 */
class p_2 : PlainTheme("theme.5", false, "#B3D4B4", "#22162E", "#8022162E")
