/*
 * Packs several lazy initializers for MainActivity and MainFragment into one Function0, with the
 * work chosen by kind. Kinds 0 and 2 fetch view models, 1 builds the payment-platform map, 3 and 4
 * build task holders, and 5 finishes the activity. Any other kind fetches MainViewModel scoped to
 * the fragment's host activity. target must be a MainActivity for kinds 0 to 5 and a MainFragment
 * otherwise, or the cast fails.
 */
package com.briveto.app.ui.main

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.briveto.app.ui.library.ViewModelFactory
import app.reader.ViewModelFactory as AppViewModelFactory
import app.payment.PaymentHandler
import payments.PaymentPlatforms
import app.worker.ContextTaskHolder
import app.worker.ContextTaskHolderAlt

class MainActivityInitializer(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // The fallback branch uses the same factory with the host activity as owner, so the
        // fragment and activity get the same MainViewModel instance.
        0 -> ViewModelProvider((target as MainActivity), AppViewModelFactory(11)).get(MainViewModel::class.java)
        1 -> {
            val activity = target as MainActivity
            PaymentPlatforms.createPlatformMap(activity, activity, activity.homeHelper.value).apply {
                // Every map value must be a PaymentHandler; adding it as an observer ties it to
                // the activity lifecycle, and apply still returns the map itself.
                values.forEach { activity.lifecycle.addObserver(it as PaymentHandler) }
            }
        }
        2 -> {
            val activity = target as MainActivity
            ViewModelProvider(activity, ViewModelFactory(activity.sessionHolder.value))
                .get(MainViewModel2::class.java)
        }
        3 -> ContextTaskHolderAlt(target as MainActivity)
        4 -> ContextTaskHolder(target as MainActivity)
        5 -> {
            val activity: Activity = target as MainActivity
            // finish() returns Unit, so this kind yields Unit rather than a built object.
            activity.finish()
        }
        else -> ViewModelProvider((target as MainFragment).requireActivity(), AppViewModelFactory(11))
            .get(MainViewModel::class.java)
    }
}
