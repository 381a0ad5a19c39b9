package group.deny.reader.support

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A reader setting's delegate: holds the value and calls [onChange] when a set changes it (the
 * settings mark themselves changed there). ReaderSettings names it UnReadCountProperty.
 */
class ObservableValue<T>(initial: T, private val onChange: () -> Any?) : ObservableProperty<T>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) onChange()
    }
}
