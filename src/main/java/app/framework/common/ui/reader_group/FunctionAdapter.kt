/*
 * Adapts one stored Kotlin lambda to the RxJava Function, Consumer and Predicate interfaces and to
 * BinaryFunction, so one class can stand in wherever any of them is expected. The kind given at
 * construction picks, per interface method, which lambda type the stored function is cast to
 * before calling it. test and the two-argument apply ignore kind. A kind that does not fit the
 * stored lambda fails only when that method runs.
 */
package app.framework.common.ui.reader_group

import app.db.tasks.ChapterCallback
import app.functional.BinaryFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import app.functions.DispatchFunction2
import app.functions.WelvaNoLambda
import report.ReportResultHandler

// Forwards each callback interface to the wrapped lambda; kind selects the lambda's type.
class FunctionAdapter(val function: kotlin.Function<*>, val kind: Int) : Function<Any, Any?>, Consumer<Any?>, Predicate<Any>, BinaryFunction<Any, Any, Any?> {
    /**
     * Kinds 9 and 20 expect a ChapterCacheFunction, 11 a ReportResultHandler, 19 a
     * DetailBookIntroBinding, and 22 and 24 a ReaderActionHandler. Kinds 1, 2, 4, 6, 8, 12, 15, 17
     * and 18 expect a ReaderStreamFunction, and all others a WelvaNoActionHandler. A mismatch
     * throws ClassCastException, and any return value is discarded.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            1 -> {
                (function as ReaderStreamFunction)(p0)
            }
            2 -> {
                (function as ReaderStreamFunction)(p0)
            }
            4 -> {
                (function as ReaderStreamFunction)(p0)
            }
            6 -> {
                (function as ReaderStreamFunction)(p0)
            }
            8 -> {
                (function as ReaderStreamFunction)(p0)
            }
            9 -> {
                (function as ChapterCacheFunction)(p0)
            }
            11 -> {
                (function as ReportResultHandler)(p0)
            }
            12 -> {
                (function as ReaderStreamFunction)(p0)
            }
            15 -> {
                (function as ReaderStreamFunction)(p0)
            }
            17 -> {
                (function as ReaderStreamFunction)(p0)
            }
            18 -> {
                (function as ReaderStreamFunction)(p0)
            }
            19 -> {
                (function as DetailBookIntroBinding)(p0)
            }
            20 -> {
                (function as ChapterCacheFunction)(p0)
            }
            22 -> {
                (function as ReaderActionHandler)(p0)
            }
            23 -> {
                (function as WelvaNoActionHandler)(p0)
            }
            24 -> {
                (function as ReaderActionHandler)(p0)
            }
            25 -> {
                (function as WelvaNoActionHandler)(p0)
            }
            26 -> {
                (function as WelvaNoActionHandler)(p0)
            }
            27 -> {
                (function as WelvaNoActionHandler)(p0)
            }
            28 -> {
                (function as WelvaNoActionHandler)(p0)
            }
            else -> {
                (function as WelvaNoActionHandler)(p0)
            }
        }
    }

    /**
     * Kinds 0, 3 and 7 cast to ReaderStreamFunction, 10 to ChapterCover_Function, and 13 and 16 to
     * WelvaNoLambda; every other kind, including those accept handles, casts to
     * ChapterCacheFunction. The lambda's result is returned unchanged.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0 -> {
            (function as ReaderStreamFunction)(p0)
        }
        3 -> {
            (function as ReaderStreamFunction)(p0)
        }
        7 -> {
            (function as ReaderStreamFunction)(p0)
        }
        10 -> {
            (function as ChapterCover_Function)(p0)
        }
        // The WelvaNoLambda result is dropped and true is returned, so kinds 13 and 16 always map
        // to true.
        13 -> {
            (function as WelvaNoLambda)(p0)
            true
        }
        16 -> {
            (function as WelvaNoLambda)(p0)
            true
        }
        else -> {
            (function as ChapterCacheFunction)(p0)
        }
    }

    /**
     * The ChapterCallback result is cast to Boolean, so a null or non-Boolean result throws
     * instead of filtering.
     */
    override fun test(p0: Any): Boolean = (function as ChapterCallback)(p0) as Boolean

    /**
     * The two-argument apply always delegates to DispatchFunction2 with both arguments in order,
     * whatever the kind.
     */
    override fun apply(p0: Any, p1: Any): Any? = (function as DispatchFunction2)(p0, p1)
}
