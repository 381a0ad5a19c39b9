package app.framework.common.ui.reader_group

import com.briveto.app.ui.bookdetail.InfringementReportDialogFragment
/* waits on AccountState, LoginNavigator, ReportSubmitter (kinds 0 and 1)
import account.AccountState
import navigation.LoginNavigator
import report.ReportSubmitter
*/

/**
 * Kinds 0 and 1 submit a report tagged by origin; guests are sent to login and nothing is
 * submitted.
 */
class WelvaNoStringHandler(
    @JvmField val host: InfringementReportDialogFragment,
    @JvmField val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        val x = host
        when (kind) {
            /* waits on AccountState, LoginNavigator, ReportSubmitter
            0 -> {
                if (AccountState.isLoggedIn()) {
                    ReportSubmitter().submit(x.requireContext(), value, "reader")
                } else {
                    LoginNavigator.open(x.requireContext())
                }
            }
            1 -> if (AccountState.isLoggedIn()) {
                ReportSubmitter().submit(x.requireContext(), value, "details")
            } else {
                LoginNavigator.open(x.requireContext())
            }
            */
            0, 1 -> throw IllegalStateException("WelvaNoStringHandler kind $kind waits on ReportSubmitter")
            else -> x.reasonCallback?.invoke(value)
        }
    }
}
