package androidx.compose.ui.platform

import androidx.core.os.bundleOf
import com.briveto.app.ui.discover.DiscoverFragment
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.rewards.RewardsFragment
import com.briveto.app.ui.mine.MineFragment
import com.briveto.app.ui.main.MainFragment
import com.obvevel.app.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's merged flow collector (not Compose's): [kind] selects the behaviour and what [owner] must
 * be. Kind 6 is MainFragment's tab switcher: each tab index (0 library, 1 discover, 2 rewards, 3 mine)
 * checks its item in the bottom navigation and shows its fragment, created on first use and kept
 * (hidden) while another tab shows. The rewards tab has no title bar (RewardsActivity's page has one).
 */
class l2_2(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> {
                val fragment = owner as MainFragment
                val index = value as Int
                fragment.binding?.navigation?.selectedIndex = index
                val manager = fragment.childFragmentManager
                val tag = fragment.viewModel.tabNames[index]
                val transaction = manager.beginTransaction()
                for (other in manager.fragments) {
                    if (other.tag != tag) transaction.hide(other)
                }
                val shown = manager.findFragmentByTag(tag)
                if (shown != null) {
                    transaction.show(shown)
                } else {
                    val tab = when (index) {
                        0 -> LibraryFragment()
                        1 -> DiscoverFragment()
                        2 -> RewardsFragment().apply { arguments = bundleOf("showTitle" to false) }
                        3 -> MineFragment()
                        else -> null
                    }
                    if (tab != null) transaction.add(R.id.main_home_container, tab, tag)
                }
                transaction.commitNowAllowingStateLoss()
                // The rewards tab opens on the page that the Me tab's rows ask for (pendingCount 1: the exchange mall), then the first again.
                if (index == 2) {
                    (manager.findFragmentByTag(tag) as RewardsFragment).binding?.rewardsPager?.setCurrentItem(fragment.viewModel.pendingCount, false)
                    fragment.viewModel.pendingCount = 0
                }
            }
        }
    }
}
