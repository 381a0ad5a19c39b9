/*
 * Builds a worker's output data from a result value. Kinds 0 and 1 turn a record into one string
 * under the OUTPUT_STR key, build a TaggedWrapper from it, store that in the ObjectRef target and
 * return Unit. Any other kind hands the value to handleUserPreference and returns its result.
 */
package group.deny.app.data.worker

import app.model.LibraryBookFunction
import app.model.OutputRecord
import app.model.UserPreferenceData
import app.wrapper.TaggedWrapper
import kotlin.jvm.internal.Ref.ObjectRef

// kind selects which worker result is handled; target holds that case's captured value
class OutputDataFunction(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException if the target or value does not match what
                // this kind expects.
                val newWorkData = target as ObjectRef<Any?>
                val record = value as LibraryBookFunction
                // Kind 0 joins label and value with one space.
                val pair = Pair("OUTPUT_STR", "${record.label} ${record.value}")
                val tagged = TaggedWrapper(7)
                tagged.put(pair.first, pair.second)
                newWorkData.element = tagged.build()
                return Unit
            }
            1 -> {
                val newWorkData = target as ObjectRef<Any?>
                val record = value as OutputRecord
                // Kind 1 joins three fields with commas, e.g. 1, 2 and 3 give "1,2,3".
                val pair = Pair("OUTPUT_STR", "${record.primary},${record.secondary},${record.tertiary}")
                val tagged = TaggedWrapper(7)
                tagged.put(pair.first, pair.second)
                newWorkData.element = tagged.build()
                return Unit
            }
            else -> return handleUserPreference(target as kotlin.a_2, value as UserPreferenceData)
        }
    }
}
