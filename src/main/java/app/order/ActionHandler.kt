package app.order

import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils

/**
 * The VIP page's results, published on [viewModel]'s subjects; [kind] picks which: 0 the page, 1 a
 * failed load, 2 the loaded parts (the page's content can show), 3 a purchase's verification.
 */
class ActionHandler(val viewModel: GooglePayViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.extraSubject1.onNext(ComponentResource(SuccessState, value))
            1 -> {
                val error = ToastUtils.parseError(value as Throwable)
                viewModel.loadingSubject.onNext(ComponentResource(ErrorState(error.code, error.desc), null))
            }
            2 -> viewModel.loadingSubject.onNext(ComponentResource(SuccessState, null))
            else -> viewModel.purchaseState.onNext(value as ComponentResource<*>)
        }
    }
}
