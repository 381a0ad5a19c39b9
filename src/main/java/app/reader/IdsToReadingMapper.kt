/*
 * Same two-mode shape: mode 0 loads the given ids through the repository, maps the result with
 * ResultMapper wrapped in RxFunction and falls back to ErrorResultFunction on error, and any other
 * mode pushes a ComponentResource into resultSubject and returns Unit.
 */
package app.reader

import adapter.RxFunction
import fallback.ErrorResultFunction
import mapping.ResultMapper
import app.state.ComponentResource

class IdsToReadingMapper(
    val viewModel: RepoViewModel,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val ids = input as IntArray
                val source = viewModel.repository.loadIds(ids.toList())
                val mapper = ResultMapper(5)
                val function = RxFunction(mapper, 27)
                val mapped = source.map(function)
                val fallback = ErrorResultFunction(2)
                return mapped.onErrorReturn(fallback)
            }
            else -> {
                viewModel.resultSubject.onNext(input as ComponentResource<*>)
                return Unit
            }
        }
    }
}
