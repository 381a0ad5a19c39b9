/*
 * Serves two roles by mode: mode 0 turns a date into a reading-time report request whose result
 * becomes a success or error ComponentResource, and any other mode pushes a received
 * ComponentResource into readingSubject and returns Unit.
 */
package app.reader

import app.core2.AppGlobals
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import com.elritix.data.BookDataRepository
import errors.toErrorInfo

class DateToReadingMapper(
    val viewModel: ReadingStatsViewModel,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val date = input as Int
                val source = BookDataRepository(viewModel.repository.store).reportReadingTime(date, AppGlobals.getCount(), false)
                val mapped = source.map { ComponentResource(SuccessState, emptyList<String>()) }
                // The error becomes an item with code, description and null data, so subscribers
                // get a resource instead of an error.
                return mapped.onErrorReturn { e -> ComponentResource(ErrorState(e.toErrorInfo().code, e.toErrorInfo().desc), null) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.readingSubject.onNext(input as ComponentResource<List<String>>)
                return Unit
            }
        }
    }
}
