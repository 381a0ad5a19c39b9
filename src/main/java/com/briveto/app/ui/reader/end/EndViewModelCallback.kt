/*
 * Turns values from the end page's Rx streams into updates on EndViewModel, with kind choosing
 * both the expected type and the target. Each branch casts its input, so a value of the wrong type
 * throws ClassCastException. Kinds 0, 2 and 5 publish results and kinds 1 and 3 publish errors,
 * each returning Unit. Kind 4 instead returns the Single that EndViewModel's switchMapSingle
 * subscribes to. Any kind not listed falls into the else branch, which handles LastPageBookInfo.
 */
package com.briveto.app.ui.reader.end

import androidx.compose.runtime.p1
import androidx.fragment.app.u0_2
import app.api2.ApiService

import com.briveto.app.ui.ranking.RankingCallbackAdapter
import mapping.MapperFunction
import com.elritix.data.SwitchMapper

import app.model.Book
import app.model.LastPageBookInfo
import app.model.ShareInfo

import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState

class EndViewModelCallback(val viewModel: EndViewModel, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val book = value as Book
                viewModel.bookSubject.onNext(book)
                Unit
            }
            // Failures of the recommendation request land here through the doOnError in kind 4.
            // They reach recommendSubject as an ErrorState with null data.
            1 -> {
                val throwable = value as Throwable
                val subject = viewModel.recommendSubject
                val code = u0_2.b(throwable, throwable)
                val desc = u0_2.p("desc", throwable)
                subject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            2 -> {
                val shareInfo = value as ShareInfo
                viewModel.shareSubject.onNext(ComponentResource(SuccessState, shareInfo))
                Unit
            }
            // Built the same way as kind 1, but the ErrorState goes to shareSubject, where the
            // share request's failures are reported.
            3 -> {
                val failure = value as Throwable
                val subject = viewModel.shareSubject
                val code = u0_2.b(failure, failure)
                val desc = u0_2.p("desc", failure)
                subject.onNext(ComponentResource(ErrorState(code, desc), null))
                Unit
            }
            // Unlike the other kinds, this branch returns a Single rather than Unit, because
            // switchMapSingle needs a Single to subscribe to for each offset.
            4 -> {
                val offset = value as Int
                val repository = viewModel.recommendRepository
                val bookId = viewModel.bookId
                // Loads one page of end-page recommendations starting at the given offset
                val request = (repository.store.getRemote() as ApiService)
                    .getRecommendWithContent("book_end", bookId, offset, 5, 1)
                val mapped = request.map(MapperFunction(SwitchMapper(23)) as io.reactivex.functions.Function<Any?, Any>)
                val handled = mapped.onErrorResumeNext({ e: Throwable -> kotlinx.coroutines.y0_2(20).invoke(e) as io.reactivex.Single<Nothing> })
                val converted = handled.map(MapperFunction(SwitchMapper(24)))
                // doOnError only observes the failure and publishes it through kind 1; the error
                // itself still travels on down the chain.
                val withError = converted.doOnError(RankingCallbackAdapter(EndViewModelCallback(viewModel, 1), 14))
                // The offset that started this request is passed along with the view model to the
                // success callback.
                withError.doOnSuccess(RankingCallbackAdapter(p1(21, viewModel, offset), 15))
            }
            else -> {
                val info = value as LastPageBookInfo
                viewModel.bookInfoSubject.onNext(info)
                Unit
            }
        }
    }
}
