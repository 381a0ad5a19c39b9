/*
 * Callback object that does one of two jobs, chosen by kind. For kind 0 it takes a version-check
 * response and may show an UpdateVersionDialog on the MainActivity passed as target. It shows the
 * dialog when the server reports a newer build or flags an update. A forced update gets a dialog
 * that cannot be dismissed, and an optional one records when the check happened. For any other
 * kind it casts target to a channel id and returns whether a DiscoverChannel carries that id.
 * Callers must pair kind with matching target and argument types, or the unchecked casts fail.
 */
package com.briveto.app.ui.main

import android.content.pm.PackageManager
import android.os.Bundle
import com.obvevel.app.R
import app.dialog.UpdateVersionDialog
import app.state.ComponentResource
import app.state.SuccessState
import app.model.DiscoverChannel
import app.model.AppVersion
import popup.DialogFactory
import androidx.core.os.bundleOf
import preferences.CharClasses

// kind 0 handles a version check result; any other kind matches a channel against the id in target.
class MainActionHandler(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Returns Unit for kind 0 and a Boolean for any other kind; a wrongly typed target or p1
     * throws ClassCastException here.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = target as MainActivity
                val response = p1 as ComponentResource<*>
                val index = MainActivity.defaultIndex
                // Only a SuccessState response is acted on; other states, or a null data payload,
                // fall through to return Unit with no dialog.
                if (response.state == SuccessState) {
                    val serverVersionEntity = response.data as AppVersion?
                    if (serverVersionEntity != null) {
                        val versionCode = serverVersionEntity!!.versionCode
                        // Stays 0 if the package lookup throws, so any positive server versionCode
                        // then counts as newer.
                        var pkgVercode = 0
                        try {
                            val packageName: String = owner.getPackageName()
                            pkgVercode = owner.getPackageManager().getPackageInfo(
                                packageName,
                                128
                            ).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // Shows a dialog when the server code exceeds the installed one (e.g. 57
                        // against 56), or when updateVersion is 1 even with equal codes.
                        if ((versionCode > (1.let { pkgVercode }) || serverVersionEntity!!.updateVersion == 1)) {
                            // forcedUpdate 0 selects the optional path; any other value forces the
                            // update.
                            if (serverVersionEntity!!.forcedUpdate == 0) {
                                val title: String =
                                    owner.getString(R.string.discover_new_version)
                                val desc: String =
                                    owner.getString(R.string.version_dia_desc)
                                val negative: String =
                                    owner.getString(R.string.version_dia_negative)
                                val positive: String =
                                    owner.getString(R.string.version_dia_positive)
                                val dia: UpdateVersionDialog = DialogFactory.create(
                                    title,
                                    desc,
                                    negative,
                                    positive
                                )
                                // Cancel hands the version entity to MainActivityAction with kind
                                // 1, while the forced path below uses kind 0.
                                dia.onCancel = MainActivityAction(owner, serverVersionEntity!!, 1) as () -> Unit
                                dia.show(owner.getSupportFragmentManager()!!, null)
                                // The prompt time is stored only for the optional dialog; the
                                // forced branch writes nothing.
                                CharClasses.mPreferences.edit()
                                    .putLong("version_check_time", System.currentTimeMillis())
                                    .apply()
                            } else {
                                val title: String =
                                    owner.getString(R.string.discover_new_version)
                                val desc: String =
                                    owner.getString(R.string.version_dia_desc_forced)
                                val negative: String =
                                    owner.getString(R.string.version_dia_negative_forced)
                                val positive: String =
                                    owner.getString(R.string.version_dia_positive)
                                val dia = UpdateVersionDialog()
                                val args: Bundle = bundleOf(
                                    "dia_title" to
                                    title,
                                    "dia_desc" to
                                    desc
                                )
                                args.putString("dia_negative", negative)
                                args.putString("dia_positive", positive)
                                args.putBoolean("dia_dismiss", false)
                                dia.setArguments(args)
                                // Confirm runs a MainActivityInitializer with kind 5 on the owner.
                                dia.onConfirm = { MainActivityInitializer(owner, 5)() }
                                dia.onCancel = MainActivityAction(owner, serverVersionEntity!!, 0) as () -> Unit
                                // setCancelable(false) stops the back button or an outside tap
                                // from closing the forced dialog, so only its two buttons remain.
                                dia.setCancelable(false)
                                dia.show(owner.getSupportFragmentManager()!!, null)
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                val channelId = target as String
                val it = p1 as DiscoverChannel
                // True only when the channel's id equals the id held in target.
                return it!!.channelId == channelId
            }
        }
    }
}
