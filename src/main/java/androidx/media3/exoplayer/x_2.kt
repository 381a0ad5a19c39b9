/*
 * Wraps one captured callback as a consumer, a one-argument function or a three-argument function,
 * with kind choosing the cast and call. The target must match the type expected for its kind, or
 * the cast throws ClassCastException. Each function branch also casts the callback's result to the
 * type the caller expects, such as a SingleSource, a ChapterBase or a BookExtension.
 */
package androidx.media3.exoplayer

import app.framework.common.ui.reader_group.BookStateUpdater
import app.framework.common.ui.reader_group.ChapterLoadCallback
import app.framework.common.ui.reader_group.ReaderCallbackAction
import app.framework.common.ui.reader_group.WelvaNoChapterHandler
import app.framework.common.ui.reader_group.WelvaNoHandler
import reader.chapter.ChapterBase
import app.model.BookAndExtension
import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.TriFunction
import app.functions.WelvaNoLambda
import app.model.BookExtension
import io.reactivex.SingleSource
import app.state.ComponentResource

class x_2(
    val target: Any,
    val kind: Int,
) : ObjectConsumer, Function, TriFunction {
    /**
     * Every kind runs the same call: a BookAndExtension and two Booleans go to the
     * BookStateUpdater, and the result must be a BookExtension.
     */
    override fun apply2(first: Any, second: Any, third: Any): Any {
        when (kind) {
            24 -> {
                val updater = target as BookStateUpdater
                return updater.invoke(first as BookAndExtension, second as Boolean, third as Boolean) as BookExtension
            }
            else -> {
                val updater = target as BookStateUpdater
                return updater.invoke(first as BookAndExtension, second as Boolean, third as Boolean) as BookExtension
            }
        }
    }

    /**
     * Kinds not listed fall through to WelvaNoHandler. Kind 6 needs a ReaderCallbackAction, 17
     * a ChapterLoadCallback and 18 a WelvaNoChapterHandler, or the cast fails.
     */
    override fun accept(value: Any?) {
        // Apart from kinds 6, 17 and 18, every listed kind makes the same call as the else branch.
        // A new kind that uses WelvaNoHandler therefore needs no branch of its own.
        when (kind) {
            3 -> (target as WelvaNoHandler).invoke(value)
            4 -> (target as WelvaNoHandler).invoke(value)
            6 -> (target as ReaderCallbackAction).invoke(value)
            7 -> (target as WelvaNoHandler).invoke(value)
            8 -> (target as WelvaNoHandler).invoke(value)
            9 -> (target as WelvaNoHandler).invoke(value)
            11 -> (target as WelvaNoHandler).invoke(value)
            12 -> (target as WelvaNoHandler).invoke(value)
            13 -> (target as WelvaNoHandler).invoke(value)
            14 -> (target as WelvaNoHandler).invoke(value)
            15 -> (target as WelvaNoHandler).invoke(value)
            // Only the Pair type is checked at runtime. A first element that is not a ChapterBase
            // fails later, inside the callback.
            17 -> (target as ChapterLoadCallback).invoke(value as Pair<ChapterBase, Any?>)
            18 -> (target as WelvaNoChapterHandler).invoke(value)
            20 -> (target as WelvaNoHandler).invoke(value)
            21 -> (target as WelvaNoHandler).invoke(value)
            23 -> (target as WelvaNoHandler).invoke(value)
            26 -> (target as WelvaNoHandler).invoke(value)
            27 -> (target as WelvaNoHandler).invoke(value)
            else -> (target as WelvaNoHandler).invoke(value)
        }
    }

    /**
     * Kind 5 must return a ComponentResource, and kinds 16 and 19 a ChapterBase. Kinds 10 and
     * every kind in the else branch must return a SingleSource, or the cast throws.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            5 -> {
                val lambda = target as WelvaNoLambda
                return lambda.invoke(value) as ComponentResource<*>
            }
            // This gives the same result as the else branch.
            10 -> {
                val handler = target as WelvaNoHandler
                return handler.invoke(value) as SingleSource<*>
            }
            16 -> {
                val handler = target as WelvaNoChapterHandler
                return handler.invoke(value) as ChapterBase
            }
            19 -> {
                val lambda = target as WelvaNoLambda
                return lambda.invoke(value) as ChapterBase
            }
            22 -> {
                val lambda = target as WelvaNoLambda
                lambda.invoke(value)
                throw NullPointerException()
            }
            else -> {
                val handler = target as WelvaNoHandler
                return handler.invoke(value) as SingleSource<*>
            }
        }
    }
}
