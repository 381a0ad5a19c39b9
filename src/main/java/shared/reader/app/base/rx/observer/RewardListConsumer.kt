package shared.reader.app.base.rx.observer

import com.evbetor.app.ui.account.rewardlog.AbsRecordViewModel
import com.evbetor.app.ui.account.rewardlog.RewardFragment
import io.reactivex.functions.Consumer

/** The reward records' next page (month headers and rows): added to the list, which then shows. */
class RewardListConsumer(private val fragment: RewardFragment) : Consumer<List<AbsRecordViewModel.Record>> {
    override fun accept(records: List<AbsRecordViewModel.Record>) {
        fragment.adapter.addData(records)
        fragment.stateHelper.showContent()
    }
}
