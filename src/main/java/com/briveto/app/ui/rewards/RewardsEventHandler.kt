/*
 * Dispatches callbacks of RewardsViewModel on a fixed type code. Code 0 pushes the received
 * ComponentResource onto toastSubject, code 1 turns a load request into a Single of dialog
 * recommendations, and any other code pushes the resource onto claimRequestSubject.
 */
package com.briveto.app.ui.rewards

import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import app.state.ComponentResource
import app.util3.AppUtils

import kotlin.jvm.functions.Function1

class RewardsEventHandler(val viewModel: RewardsViewModel, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (type) {
            0 -> {
                // An input that is not a ComponentResource throws ClassCastException here.
                val resource = input as ComponentResource<*>
                viewModel.toastSubject.onNext(resource)
                return Unit
            }
            1 -> {
                val request = AppUtils.loadDialogRecommendations(viewModel.repository)
                val mapped = request.map(RewardsCallbackDispatcher(StateMapper(19), 5))
                // The returned Single is what flatMapSingle subscribes to, and a failed load
                // becomes a fallback value instead of an error.
                return mapped.onErrorReturn { MultiCallbackAdapter(12).apply(it) }
            }
            else -> {
                val resource = input as ComponentResource<*>
                viewModel.claimRequestSubject.onNext(resource)
                return Unit
            }
        }
    }
}
