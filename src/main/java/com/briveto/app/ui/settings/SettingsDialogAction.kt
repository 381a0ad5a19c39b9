package com.briveto.app.ui.settings

/**
 * A settings dialog's button: kind 1 clears the image cache (the clear-cache confirmation), kind 2 leaves
 * the app (the forced update refused); each runs the [SettingsFactory] action of the same kind.
 */
class SettingsDialogAction(private val fragment: SettingsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        SettingsFactory(fragment, kind).invoke()
    }
}
