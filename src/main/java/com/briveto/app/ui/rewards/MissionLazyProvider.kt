/*
 * Builds values for MissionFragment on demand, chosen by caseIndex: the rewards view model, a
 * loading dialog with the loading message, or side effects that return Unit.
 */
package com.briveto.app.ui.rewards

import androidx.lifecycle.ViewModelProvider
import app.reward.AdsGroup
import app.reader.ViewModelFactory
import com.obvevel.app.R
import ui.dialog.LoadingDialog

class MissionLazyProvider(
    private val fragment: MissionFragment,
    private val caseIndex: Int
) : Function0<Any> {

    override fun invoke(): Any =
        when (caseIndex) {
            0 -> ViewModelProvider(fragment, ViewModelFactory(16))[RewardsCenterViewModel::class.java]

            // Re-emits into the same subject its current adsList wrapped in AdsGroup. This happens
            // only when the subject holds a value and adsList is non-null.
            1 -> fragment.missionViewModel
                .navigateSubject
                .let { subject ->
                    if (subject.hasValue()) {
                        val current = subject.value
                        current?.adsList?.let(::AdsGroup)?.let(subject::onNext)
                    }
                    Unit
                }

            // Casts the delegate's value to RewardsViewModel2, throwing if it is another type, and
            // selects tab 1.
            2 -> {
                (fragment.rewardsViewModelDelegate.value as RewardsViewModel2)
                    .selectedTab
                    .setValue(1)
                Unit
            }

            else -> LoadingDialog(fragment.requireContext())
                .apply {
                    setMessage(fragment.getString(R.string.loading_message))
                }
        }
}
