/*
 * Opens the reader's VIP screen. Mode 0 wraps a mode 1 copy in the fragment's login step, and any
 * nonzero mode launches VipActivity with the source and book id.
 */
package app.framework.common.ui.reader_group

import com.briveto.app.runWithLogin
import com.briveto.app.ui.vip.VipActivity

class WelvaNoThunk(
    @JvmField val mode: Int,
    @JvmField val fragment: WelvaNoFragment,
    @JvmField val source: String?,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.runWithLogin(
                    action = WelvaNoThunk(mode = 1, fragment = fragment, source = source),
                )
            }

            else -> {
                VipActivity.launch(fragment.requireContext(), "reader", source, fragment.bookId().toString())
            }
        }
    }
}
