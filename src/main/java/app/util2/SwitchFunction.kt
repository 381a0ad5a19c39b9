package app.util2

import com.elritix.data.network.model.BalanceModel
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Kinds 0 and 1 cast value to BalanceModel, which throws for any other type, and return target.
 * Any other kind needs an Int index and a SerialDescriptor target and returns "elementName:
 * serialName".
 */
class SwitchFunction(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as BalanceModel
                target
            }
            1 -> {
                value as BalanceModel
                target
            }
            else -> {
                val index = value as Int
                val descriptor = target as SerialDescriptor

                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
        }
    }
}
