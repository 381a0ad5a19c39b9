package app.reader

/**
 * What the reader's settings panel (ReaderSettingView) hands on: the reader screen's listener applies each change to
 * the reader's layout settings.
 */
interface SettingChangeListener {
    fun applyReaderBrightness(system: Boolean, brightness: Int)

    /** A line spacing button: 6, 10, 20 or the default 2. */
    fun applyReaderTheme(spacing: Int)

    /** The font size bar moved to this size in sp. */
    fun onValueChanged(fontSizeSp: Int)

    fun onTurnPagesChanged(enabled: Boolean)

    /** A theme button: "theme.1" to "theme.5" or "night_theme". */
    fun applyTheme(themeId: String)

    /** The page-turn mode: an index into the panel's animation buttons. */
    fun applyAnimation(animation: Int)
}
