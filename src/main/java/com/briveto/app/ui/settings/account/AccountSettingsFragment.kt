/*
 * Shows which sign-in sites are linked to the account and lets the user link or unlink them.
 * onViewCreated subscribes to the view model's subjects on the main thread and hands each value to
 * a handler class. setUpBindAccounts writes the name labels and switches and records accountCount
 * and appleBound. showUnbindConfirm later reads those two fields to choose the dialog text and
 * whether confirm works. Clicks go to AccountClickListener by index, and the auth manager's
 * cancel, failure and success callbacks go to SnsAuthCallback, which uses mLoadingDialog, so
 * onViewCreated must run first.
 */
package com.briveto.app.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.u0_2
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.settings.SettingsDispatcher
import databinding.FragmentAccountSettingsBinding
import group.deny.snsauth.AuthManager
import ui.dialog.LoadingDialog
import app.model.AccountInfo
import app.model.User
import org.json.JSONObject
import app.util.CallbackDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountSettingFragment : BaseFragment<FragmentAccountSettingsBinding>(), ScreenAutoTracker {
    lateinit var mUser: User
    /**
     * Number of linked accounts from the last setUpBindAccounts call; zero when that call got a
     * null list.
     */
    var accountCount = 0
    /**
     * True when the last list had an "apple" entry; it is only current after setUpBindAccounts has
     * run.
     */
    var appleBound = false
    lateinit var mLoadingDialog: LoadingDialog
    /**
     * Both lazies use the same provider class with index 0 and 1; getViewModel casts the first to
     * AccountViewModel and onViewCreated casts the second to AuthManager, so the provider must
     * return those types for those indices.
     */
    val viewModelLazy = lazy(AccountLazyProvider(this, 0))
    val snsAuthLazy = lazy(AccountLazyProvider(this, 1))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountSettingsBinding {
        return FragmentAccountSettingsBinding.bind(inflater.inflate(R.layout.fragment_account_settings, container, false))
    }

    /**
     * Example: with 3 accounts and platform "google", no earlier branch matches, so the generic
     * description is shown and confirm is disabled. With 2 accounts including "apple", unlinking
     * "line" shows the with-apple text formatted with "line", and confirm stays enabled. With 0 or
     * 1 accounts, the without-apple text is used and confirm stays enabled.
     */
    fun showUnbindConfirm(platfrom: String) {
        val dialog = UnbindConfirmDialog()
        var enableConfirm = true
        if (accountCount > 1) {
            // With more than one account, unlinking "apple" itself always disables confirm.
            if (platfrom == "apple") {
                dialog.setMessage(getString(R.string.account_unbind_dialog_apple))
                enableConfirm = false
            } else if (accountCount == 2 && appleBound) {
                dialog.setMessage(String.format(getString(R.string.account_unbind_dialog_other_with_apple), platfrom))
            } else if (accountCount == 1) {
                dialog.setMessage(String.format(getString(R.string.account_unbind_dialog_other_without_apple), platfrom))
            } else {
                dialog.setMessage(getString(R.string.account_unbind_dialog_des))
                enableConfirm = false
            }
        } else {
            dialog.setMessage(String.format(getString(R.string.account_unbind_dialog_other_without_apple), platfrom))
        }
        // AccountUnbindClickListener reads this flag; when it is false, confirm only closes the
        // dialog.
        dialog.confirmEnabled = enableConfirm
        // AccountUnbindClickListener casts first back to AccountSettingFragment and second to
        // String to send the unlink.
        dialog.setDialogOnClickListener(Pair(this, platfrom))
        dialog.show(childFragmentManager, "UnbindConfirmDialog")
    }

    fun getViewModel(): AccountViewModel {
        return viewModelLazy.value as AccountViewModel
    }

    /**
     * Each label is written as "(nick)"; for "apple" an empty nick leaves the label empty instead
     * of "()". If a site appears twice, the later entry's nick wins.
     */
    fun setUpBindAccounts(accounts: List<AccountInfo>?) {
        accountCount = accounts?.size ?: 0
        if (accounts != null) {
            for (account in accounts) {
                val site = account.site
                val nick = account.nick
                when (site) {
                    "google" -> binding!!.googleName.setText(String.format("(%s)", nick))
                    "line" -> binding!!.lineName.setText(String.format("(%s)", nick))
                    "apple" -> {
                        binding!!.linkToApple.setVisibility(View.VISIBLE)
                        binding!!.appleName.setText(if (nick.isEmpty()) "" else String.format("(%s)", nick))
                    }
                    "facebook" -> binding!!.facebookName.setText(String.format("(%s)", nick))
                }
            }
        }
        // Flags are computed separately so that sites absent from the list, or every site when it
        // is null, get their labels cleared and switches unchecked, undoing text left by an
        // earlier call.
        val googleBound = accounts?.any { it.site == "google" } ?: false
        val facebookBound = accounts?.any { it.site == "facebook" } ?: false
        val lineBound = accounts?.any { it.site == "line" } ?: false
        appleBound = accounts?.any { it.site == "apple" } ?: false
        if (!googleBound) {
            binding!!.googleName.setText("")
        }
        binding!!.googleSwitch.setChecked(googleBound)
        if (!facebookBound) {
            binding!!.facebookName.setText("")
        }
        binding!!.facebookSwitch.setChecked(facebookBound)
        if (!lineBound) {
            binding!!.lineName.setText("")
        }
        binding!!.lineSwitch.setChecked(lineBound)
        // The apple row is visible only while an "apple" account is bound.
        if (!appleBound) {
            binding!!.appleName.setText("")
            binding!!.linkToApple.setVisibility(View.GONE)
        } else {
            binding!!.linkToApple.setVisibility(View.VISIBLE)
        }
        binding!!.appleSwitch.setChecked(appleBound)
    }

    /**
     * Screen name for the analytics auto-tracker; getTrackProperties reports the same value as the
     * title.
     */
    override fun getScreenUrl(): String {
        return "account_settings"
    }

    override fun getTrackProperties(): JSONObject {
        return u0_2.w("\$title", "account_settings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Google linking is hidden when its classes are missing
        try {
            binding!!.linkToGoogle.setVisibility(View.VISIBLE)
        } catch (e: ClassNotFoundException) {
            binding!!.linkToGoogle.setVisibility(View.GONE)
        }
        // Created here because SnsAuthCallback dismisses it; an auth callback arriving earlier
        // would hit an uninitialised property.
        mLoadingDialog = LoadingDialog(requireContext())
        // Each control gets the same listener class with a distinct index, 0 for navigation up to
        // 5 for the apple row.
        binding!!.toolbar.setNavigationOnClickListener(AccountClickListener(this, 0))
        binding!!.deleteAccount.setOnClickListener(AccountClickListener(this, 1))
        binding!!.linkToFacebook.setOnClickListener(AccountClickListener(this, 2))
        binding!!.linkToGoogle.setOnClickListener(AccountClickListener(this, 3))
        binding!!.linkToLine.setOnClickListener(AccountClickListener(this, 4))
        binding!!.linkToApple.setOnClickListener(AccountClickListener(this, 5))
        val bindAccounts = getViewModel().unbindSubject
        // hide() exposes only the Observable side, so the subscriber cannot push values into the
        // view model's subject; observeOn keeps view updates on the main thread.
        val bindAccountsDisposable = bindAccounts.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(AccountSettingFragmentEnsureSubscribeGetBindAccount1(this) as (Any?) -> Any?, 22))
        val loading = getViewModel().loadingSubject
        val loadingDisposable = loading.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SettingsDispatcher(AccountResultHandler(this, 0), 5)).subscribe()
        val bind = getViewModel().bindSubject
        val bindDisposable = bind.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SettingsDispatcher(AccountResultHandler(this, 1), 6)).subscribe()
        val user = getViewModel().userSubject
        val userObservable = user.hide().observeOn(AndroidSchedulers.mainThread())
        val userFunction = AccountSettingFragmentEnsureSubscribeUser1(this)
        // All four subscriptions go into disposables so they end together with the fragment's
        // other subscriptions.
        disposables.addAll(
            bindAccountsDisposable,
            loadingDisposable,
            bindDisposable,
            userObservable.subscribe(CallbackDispatcher(userFunction as (Any?) -> Any?, 23))
        )
        // One callback class serves all three outcomes: kind 0 cancel, 1 failure, 2 success.
        val authManager = snsAuthLazy.value as AuthManager
        authManager.onAuthCancel = SnsAuthCallback(this, 0)
        authManager.onAuthFailure = SnsAuthCallback(this, 1)
        authManager.onAuthSuccess = SnsAuthCallback(this, 2)
    }
}
