package org.chromium.net

import theme.PlainTheme

/**
 * The reader's "theme.2" theme (sand), as theme.ThemeResolver hands it out. The shrinker merged
 * this name with other small holders; only the theme is written here.
 */
class b_2 : PlainTheme("theme.2", false, "#F3D89C", "#22162E", "#8022162E")
