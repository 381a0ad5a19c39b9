package app.reader

import adapter.RxFunction
import fallback.ErrorResultFunction
import app.core2.AppGlobals
import mapping.ResultMapper
import app.state.ComponentResource

/**
 * Mode 0 turns a date into a reading-dates request; other modes push the input into
 * readingSubject. Input of the wrong type for the mode throws ClassCastException.
 */
class DateToReadingMapper(
    val viewModel: ReadingStatsViewModel,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val date = input as Int
                val source = viewModel.repository.readingDates(AppGlobals.getUserId(), date)
                val mapper = ResultMapper(4)
                val function = RxFunction(mapper, 24)
                val mapped = source.map(function)
                val fallback = ErrorResultFunction(1)
                return mapped.onErrorReturn(fallback)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.readingSubject.onNext(input as ComponentResource<List<String>>)
                // This branch only feeds the subject, so it returns Unit.
                return Unit
            }
        }
    }
}
