package reader

/**
 * Observer of [ReaderSettings]: dispatchChanges calls onSettingsChanged(reflow, repaint, reset).
 * The observers override it under their own names (the text layout onConfigChanged, the reader
 * view onReflow, the reader screen onThemeChanged), so each of those is handed the same call.
 */
interface ReflowListener {
    fun onSettingsChanged(reflow: Boolean, repaint: Boolean, reset: Boolean) {
        onReflow(reflow, repaint, reset)
        onConfigChanged(reflow, repaint, reset)
        onThemeChanged(reflow, repaint, reset)
    }

    fun onReflow(preRender: Boolean, reFlow: Boolean, change: Boolean) {}

    fun onConfigChanged(content: Boolean, paint: Boolean, justify: Boolean) {}

    fun onThemeChanged(themeChanged: Boolean, layoutChanged: Boolean, fontChanged: Boolean) {}
}
