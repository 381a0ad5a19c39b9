/*
 * A Boolean delegated property that starts at false and reacts only to a change from false to
 * true. Mode 0 attaches the fragment to its reader controller, and every other mode refreshes the
 * reader.
 */
package app.framework.common.ui.reader_group

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WelvaNoBooleanObserver(
    @JvmField val fragment: WelvaNoFragment,
    @JvmField val mode: Int,
) : ObservableProperty<Boolean>(initialValue = false) {
    public override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (mode) {
            1 -> {
                // Setting true again while already true, or setting false, does nothing.
                if (oldValue != newValue && newValue) {
                    WelvaNoFragment.refreshReader(fragment)
                }
            }

            0 -> {
                if (!oldValue && newValue) {
                    fragment.readerController().attach(fragment)
                }
            }

            else -> {
                if (oldValue != newValue && newValue) {
                    WelvaNoFragment.refreshReader(fragment)
                }
            }
        }
    }
}
