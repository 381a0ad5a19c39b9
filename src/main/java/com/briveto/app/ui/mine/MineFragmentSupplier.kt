/*
 * Supplies the mine screen's view models, loading dialog and screen launches on demand, with the
 * caseIndex fixed at construction choosing which one. Cases 0 to 2 get view models scoped to the
 * fragment, case 3 gets MainViewModel scoped to the host activity, case 4 builds a loading dialog,
 * and the remaining cases start activities. MineFragmentHandler builds it with cases 5, 6 and 7
 * after a login check.
 */
package com.briveto.app.ui.mine

import androidx.lifecycle.ViewModelProvider
import com.obvevel.app.R
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.main.MainViewModel
import com.briveto.app.ui.message.NotificationActivity
import com.briveto.app.ui.profile.ProfileActivity
import com.briveto.app.ui.vip.VipActivity
import ui.dialog.LoadingDialog
import kotlin.jvm.functions.Function0

// Supplies the mine screen's view models, dialogs and navigation actions by case index.
class MineFragmentSupplier(
    private val fragment: MineFragment, private val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(caseIndex) {
    0 -> {
                // ViewModelProvider returns the same instance for the same owner and class, so
                // repeated calls on a live fragment share one MineViewModel.
                ViewModelProvider(fragment)[MineViewModel::class.java]
    }
    1 -> {
                ViewModelProvider(fragment)[HomeExposureViewModel::class.java]
    }
    2 -> {
                ViewModelProvider(fragment)[VipViewModel::class.java]
    }
    3 -> {
                // Scoping this view model to the activity lets it outlive the fragment and be
                // shared with others in that activity.
                ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java]
    }
    4 -> {
                // Each call builds a new dialog, so callers that need one shared instance must
                // hold on to the result.
                LoadingDialog(fragment.requireContext()).apply {
        setMessage(fragment.getString(R.string.loading_message))
    }
    }
    5 -> {
                ProfileActivity.start(fragment.requireContext())
    }
    6 -> {
                NotificationActivity.start(context = fragment.requireContext(), type = 2)
    }
    else -> {
                VipActivity.start(context = fragment.requireContext(), from = "mine")
    }
}
}
}
