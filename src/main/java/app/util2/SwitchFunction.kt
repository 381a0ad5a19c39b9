package app.util2

import com.elritix.data.network.model.BalanceModel

/**
 * Kinds 0 and 1 cast value to BalanceModel, which throws for any other type, and return target.
 * (The merged class's other kinds described kotlinx-serialization descriptors, a library copy that
 * is not in the app.)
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
            else -> {
                value as BalanceModel
                target
            }
        }
    }
}
