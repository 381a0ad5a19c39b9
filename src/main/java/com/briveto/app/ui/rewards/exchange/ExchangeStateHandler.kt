/*
 * Turns each value from an observed stream into screen updates on an ExchangeFragment, and the
 * type given at construction picks the branch. Type 0 shows or dismisses the fragment's loading
 * dialog for a resource's state, and reports success with an event and a toast. Type 1 reloads the
 * view model's initial data. Type 2 tracks a reward open and asks for free ad time for the clicked
 * item. Any other type refreshes the mall list. The handler keeps no state of its own and reads
 * every screen piece from the fragment on each call.
 */
package com.briveto.app.ui.rewards.exchange

import com.obvevel.app.R
import com.xm.analytics.SensorsEvents
import databinding.FeedbackSubmission
import app.model.ExchangeData
import app.model.ExchangeMallList
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
import util.errorMessage

class ExchangeStateHandler(
    val fragment: ExchangeFragment,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val loadingDialog = fragment.loadingDialog
                // A null value throws here, so this branch expects a ComponentResource on every
                // call.
                val tResource = (it as ComponentResource<*>?)!!
                when (val state = tResource.state) {
                    SuccessState -> {
                        loadingDialog.value.dismiss()
                        // The success data is read as a nullable Int and passed as the free time
                        // in the success event.
                        val freeTime = tResource.data as Int?
                        SensorsEvents.trackExchangeSuccess(
                            "voucher_shop",
                            null,
                            null,
                            null,
                            "all_remove_ad",
                            freeTime
                        )
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.exchange_exchange_success_toast)
                        )
                    }

                    LoadingState -> loadingDialog.value.show()
                    is ErrorState -> {
                        loadingDialog.value.dismiss()
                        val context = fragment.requireContext()
                        // The error code and message are turned into display text by the context's
                        // errorMessage helper before the toast.
                        val message = context.errorMessage(state.code, state.message)
                        ToastUtils.show(fragment.requireContext(), message)
                    }

                    else -> {}
                }
            }

            1 -> {
                // Any non-null Int triggers the reload; the value itself is not used.
                if ((it as Int?) != null) {
                    fragment.viewModel.loadInitialData()
                }
            }

            2 -> {
                val model = it as ExchangeData
                SensorsEvents.trackOpenReward("voucher_shop", null, null, null, null)
                // The clicked item's id is sent with a type of 0.
                fragment.viewModel.requestFreeAdTime(model.id, 0)
            }

            else -> {
                val tResource = (it as ComponentResource<*>?)!!
                (fragment.binding!! as FeedbackSubmission).refreshLayout.setRefreshing(false)
                when (val state = tResource.state) {
                    SuccessState -> {
                        val tList = tResource.data as ExchangeMallList?
                        if (tList != null) {
                            fragment.mallController.setupData(tList)
                        }
                        fragment.mStateHelper.showContent()
                    }

                    is ErrorState -> {
                        val context = fragment.requireContext()
                        val message = context.errorMessage(state.code, state.message)
                        ToastUtils.show(fragment.requireContext(), message)
                    }

                    else -> {}
                }
            }
        }
    }
}
