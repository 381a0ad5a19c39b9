/*
 * Wraps many screen callbacks behind the RxJava Consumer, Function, Predicate and
 * SingleOnSubscribe interfaces, so that a single class can be handed to any operator that expects
 * one of them. The target is cast according to the action code only inside whichever method RxJava
 * calls, so a code paired with the wrong target type fails with a ClassCastException at the first
 * call, not at construction. accept forwards to the screen handlers or, for code 4, leaves the
 * screen and opens login; apply and test forward to StateMapper, ResponseMapper or
 * ViewModelFunction and cast their results; subscribe ignores the code.
 */
package com.briveto.app.ui.settings

import app.state.ComponentResource
import com.briveto.app.ui.bookdetail.index.BookDetailIndexFunction
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.briveto.app.ui.settings.account.AccountEventForwarder
import com.briveto.app.ui.settings.account.AccountResultHandler
import com.briveto.app.ui.splash.SplashEventHandler
/* waits on ReportErrorAction: import com.briveto.app.ui.web.ReportErrorAction */
import com.briveto.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.briveto.app.view.actiondialog.viewmodel.ViewModelFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource

/**
 * Adapts screen callbacks to consumers, functions, predicates and single sources;
 * [action] selects the wrapped callback.
 */
class SettingsDispatcher(
    val target: Any,
    val action: Int
) : Consumer<Any?>, Function<Any, Any>, Predicate<Any>, SingleOnSubscribe<Any> {

    /**
     * This ignores action and always requires an ActionTypeSixViewModel target. It emits the
     * popup's books as the single success value.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The books are emitted once, synchronously, on whatever thread subscribes.
        val viewModel = target as ActionTypeSixViewModel
        emitter.onSuccess(viewModel.detail.books)
    }

    /**
     * Codes with no branch here, including 12, 15, 17, 18 and 20 to 23, reach the else branch and
     * cast the target to ViewModelFunction.
     */
    override fun accept(value: Any?) {
        when (action) {
            // Codes 0 to 3 behave alike, because the work done is chosen by the
            // SettingsActionHandler's own action code, not by this one.
            0 -> (target as SettingsActionHandler).invoke(value)
            1 -> (target as SettingsActionHandler).invoke(value)
            2 -> (target as SettingsActionHandler).invoke(value)
            3 -> (target as SettingsActionHandler).invoke(value)
            4 -> {
                // Leave the settings screen and open the login page
                val fragment = target as SettingsFragment
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached by this point.
                val intent = LoginActivity.loginIntent(fragment.requireContext())
                // The intent carries source_page set to settings.
                intent.putExtra("source_page", "settings")
                fragment.startActivity(intent)
            }
            5 -> (target as AccountResultHandler).invoke(value)
            6 -> (target as AccountResultHandler).invoke(value)
            7 -> (target as BookDetailIndexFunction).invoke(value)
            8 -> (target as AccountEventForwarder).invoke(value)
            9 -> (target as AccountEventForwarder).invoke(value)
            10 -> (target as AccountEventForwarder).invoke(value)
            11 -> (target as AccountEventForwarder).invoke(value)
            13 -> (target as SplashEventHandler).invoke(value)
            14 -> (target as StateMapper).invoke(value)
            16 -> (target as RewardsDispatcher).invoke(value)
            /* waits on ReportErrorAction: 17 -> (target as ReportErrorAction).invoke(value) */
            19 -> (target as StateMapper).invoke(value)
            /* waits on ReportErrorAction: 20 -> (target as ReportErrorAction).invoke(value)
            21 -> (target as ReportErrorAction).invoke(value)
            22 -> (target as ReportErrorAction).invoke(value)
            23 -> (target as ReportErrorAction).invoke(value) */
            24 -> (target as ViewModelFunction).invoke(value)
            else -> (target as ViewModelFunction).invoke(value)
        }
    }

    /**
     * Codes 12 and 15 expect a ComponentResource and code 28 a List; any other code expects
     * ViewModelFunction to return a SingleSource, and a result of another type throws a
     * ClassCastException.
     */
    override fun apply(value: Any): Any {
        return when (action) {
            12 -> (target as StateMapper).invoke(value) as ComponentResource<*>
            15 -> (target as StateMapper).invoke(value) as ComponentResource<*>
            28 -> (target as ResponseMapper).invoke(value) as List<*>
            else -> (target as ViewModelFunction).invoke(value) as SingleSource<*>
        }
    }

    /**
     * Only code 18 uses StateMapper; every other code asks ResponseMapper, whose result must be a
     * Boolean.
     */
    override fun test(value: Any): Boolean {
        return when (action) {
            18 -> (target as StateMapper).invoke(value) as Boolean
            else -> (target as ResponseMapper).invoke(value) as Boolean
        }
    }
}
