/*
 * Implements the settings screen's callbacks as one function object whose action code picks the
 * work: 0 starts a version check, 1 shows the clear-cache confirmation dialog, 2 reacts to a
 * version-check result, and any other code writes a cache-size string into the binding. Action 0
 * pushes a loading resource into the view model's dataSubject, fetches the version through the
 * repository, maps it, replaces errors with a fallback, and hands the success value to a
 * RewardsCallbackDispatcher wrapping SubjectForwarder(viewModel, 2). Action 2 takes a
 * ComponentResource and chooses between a forced update dialog, an optional update dialog and an
 * up-to-date toast.
 */
package com.briveto.app.ui.settings

import android.content.pm.PackageManager
import android.view.View
import app.binding.SettingsBinding
import app.dialog.UpdateVersionDialog
import app.model.AppVersion
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import preferences.CharClasses
import androidx.core.os.bundleOf
import com.obvevel.app.R
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.rewards.RewardsCallbackDispatcher
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import popup.DialogFactory
import util.ToastUtils

/**
 * Handles settings operations; [action] selects which one runs.
 */
class SettingsActionHandler(
    val fragment: SettingsFragment,
    val action: Int
) : Function1<Any?, Any?> {

    /**
     * Only action 2 (as a ComponentResource) and the else branch (as a String) read value; actions
     * 0 and 1 ignore it.
     */
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                // Check for a new version, reporting loading first and the mapped result afterwards
                val viewModel = fragment.viewModel
                // The loading resource is emitted before the fetch is even built, so observers see
                // the loading state before any result can arrive.
                viewModel.dataSubject.onNext(ComponentResource(LoadingState2, null))
                val versionSingle = viewModel.repo.fetchAppVersion()
                val mapped = versionSingle.map(RewardsCallbackDispatcher(StateMapper(24), 28))
                // Errors from the fetch or the mapping are turned by MultiCallbackAdapter(17) into
                // a value instead of ending the chain, because the subscribe call below passes no
                // error consumer.
                val withFallback = SingleOnErrorReturn(mapped, MultiCallbackAdapter(17), null)
                val disposable = withFallback.doOnSuccess(RewardsCallbackDispatcher(SubjectForwarder(viewModel, 2), 29) as io.reactivex.functions.Consumer<Any?>).subscribe()
                // Keeping the subscription in the view model's disposables lets it be disposed
                // along with the view model's other work.
                viewModel.disposables.add(disposable)
            }
            1 -> {
                val dialog = CommonTwoButtonDialog.newInstance(
                    53,
                    null,
                    fragment.resources.getString(R.string.setting_clear_dia_content),
                    null,
                    fragment.resources.getString(R.string.setting_clear_dia_positive)
                )
                // Dismissing the dialog runs SettingsDialogAction(fragment, 1).
                dialog.onDismissListener = SettingsDialogAction(fragment, 1)
                dialog.show(fragment.childFragmentManager, "ClearCache")
            }
            2 -> {
                // A null value fails at the !! below with a NullPointerException, and a value of
                // another type fails here with a ClassCastException.
                val resource = value as ComponentResource<*>?
                val state = resource!!.state
                // States other than SuccessState and ErrorState, such as loading, fall through
                // with no effect; a success whose data is null also does nothing.
                if (state == SuccessState) {
                    val appVersion = resource.data as AppVersion?
                    if (appVersion != null) {
                        val serverCode = appVersion.versionCode
                        val context = fragment.requireContext()
                        val packageManager = context.packageManager
                        // If the package lookup fails the local code becomes 0, so any positive
                        // server code counts as newer; for example, a server code of 120 against a
                        // failed lookup shows the update dialog.
                        val localCode = try {
                            packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            0
                        }

                        // updateVersion equal to 1 shows a dialog even when the codes say
                        // otherwise; for example, server 118, local 120 and updateVersion 1 still
                        // prompts, while equal codes with updateVersion 0 reach the toast.
                        if (serverCode > localCode || appVersion.updateVersion == 1) {
                            // Any non-zero forcedUpdate selects the forced dialog.
                            if (appVersion.forcedUpdate != 0) {
                                val title = fragment.getString(R.string.discover_new_version)
                                val desc = fragment.getString(R.string.version_dia_desc_forced)
                                val negative =
                                    fragment.getString(R.string.version_dia_negative_forced)
                                val positive = fragment.getString(R.string.version_dia_positive)

                                val dialog = UpdateVersionDialog()
                                val bundle = bundleOf(
                                    "dia_title" to title,
                                    "dia_desc" to desc
                                )
                                bundle.putString("dia_negative", negative)
                                bundle.putString("dia_positive", positive)
                                // The argument bundle carries dia_dismiss set to false along with
                                // the four texts.
                                bundle.putBoolean("dia_dismiss", false)
                                dialog.arguments = bundle

                                // The third RefreshAction argument is 1 here and 0 in the optional
                                // branch, so the confirm action can tell the two dialogs apart.
                                dialog.onConfirm = RefreshAction(fragment, appVersion, 1) as () -> Unit

                                dialog.onCancel = SettingsDialogAction(fragment, 2)

                                // With isCancelable false, the back key and outside touches cannot
                                // dismiss the forced dialog, so the user leaves it only through
                                // its buttons.
                                dialog.isCancelable = false

                                dialog.show(fragment.childFragmentManager, null)
                            } else {
                                val title = fragment.getString(R.string.discover_new_version)
                                val desc = fragment.getString(R.string.version_dia_desc)
                                val negative = fragment.getString(R.string.version_dia_negative)
                                val positive = fragment.getString(R.string.version_dia_positive)

                                val dialog =
                                    DialogFactory.create(
                                        title,
                                        desc,
                                        negative,
                                        positive
                                    )
                                dialog.onConfirm = RefreshAction(fragment, appVersion, 0) as () -> Unit

                                dialog.show(fragment.childFragmentManager, null)
                                // Only the optional branch saves the current time under
                                // version_check_time; the forced branch writes nothing.
                                CharClasses.mPreferences.edit().apply {
                                    putLong("version_check_time", System.currentTimeMillis())
                                    apply()
                                }
                            }

                        } else {
                            ToastUtils.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.setting_up_to_date)
                            )
                        }
                    }
                } else {
                    // On an error the progress indicator is hidden and the check button re-enabled
                    // so the user can try again, and the same up-to-date toast as the success path
                    // is shown.
                    if (state is ErrorState) {
                        (fragment.binding!! as SettingsBinding).settingsCheckUpdateProgress.visibility =
                            View.GONE
                        (fragment.binding!! as SettingsBinding).settingsCheckUpdate.isEnabled =
                            true
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.setting_up_to_date)
                        )
                    }
                }
            }
            else -> {
                (fragment.binding!! as SettingsBinding).settingsCacheSize.text = value as String
            }
        }
        // Every action returns Unit, so the result carries nothing for Function1 callers.
        return Unit
    }
}
