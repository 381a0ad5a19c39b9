package actions

import app.state.ComponentResource
import app.state.EmptyState
import app.state.SuccessState
import com.briveto.app.ui.reader.end.EndViewModel
import io.reactivex.functions.Action

/** The end page's recommendation pages are all in: hands the collected books on as one list (kind 2, its one caller). */
class CollectedListAction(val kind: Int, val viewModel: EndViewModel, val list: ArrayList<Any>) : Action {
    override fun run() {
        viewModel.recommendSubject.onNext(ComponentResource(if (list.isEmpty()) EmptyState else SuccessState, list))
    }
}
