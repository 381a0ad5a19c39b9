package io.reactivex.internal.operators.single

import theme.PlainTheme

/**
 * The reader's "theme.1" theme (parchment), as theme.ThemeResolver hands it out. The shrinker merged
 * this name with other small holders; only the theme is written here.
 */
class k_2 : PlainTheme("theme.1", false, "#F1E8D7", "#22162E", "#8022162E")
