/*
 * Decides whether to show a per-page action dialog and which dialog class to build. On create it
 * reads the page name from the arguments. It then either uses the application's cached
 * userActionData, when that is unexpired and matches the current user id, or enqueues
 * ActionDialogWorker and watches its result. Pages flagged runtime ask the view model to fetch
 * actions, and the onAttach subscription to model.show merges each emitted action set into the
 * cached pops map and tries again. tryShowDialog checks the time window and the stored last show
 * time; showDialog builds, wires and shows the dialog, then records the show time.
 */
package com.briveto.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.core2.AppGlobals
import app.binding.UserActionDialogBinding2
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.actiondialog.ActionDialogWorker
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import useraction.model.UserActionDialogData
import useraction.model.UserActionPop
import useraction.model.UserActionPopActionDetail
import app.actiondialog.ActionDialogContract
import app.actiondialog.ActionDialogType4
import app.actiondialog.ActionPopupDialog
import app.actiondialog.ActionTypeDialog
import app.actiondialog.UserActionType6Dialog
import io.reactivex.schedulers.Schedulers
import app.reader.ViewModelFactory

@SensorsDataIgnoreTrackAppViewScreen
class ActionDialogDelegateFragment : Fragment() {
    private val model by viewModels<RepositoryViewModel> { ViewModelFactory(3) }
    private val subscriptions by lazy { CompositeDisposable() }

    /**
     * Stays empty until onCreate copies the page argument, and showExitDialog returns false while
     * it is empty.
     */
    var pageName = ""

    private val app by lazy { requireActivity().application as TotoroApplication }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cleared first because a retained instance is attached again after a configuration
        // change, and an old subscription would otherwise handle each emission twice.
        subscriptions.clear()
        model.show.hide().subscribeOn(Schedulers.computation())
            .subscribe(onNext@{ showInfo ->
                val page = showInfo.page
                val savedShowPage = app.userActionData?.pops?.get(page)
                // The stored entry's runtime flag is kept (true when there was none) and only its
                // actions are replaced; when userActionData is null nothing is stored and the next
                // line returns.
                app.userActionData?.pops?.set(page, UserActionPop(savedShowPage?.runtime ?: true, showInfo.actions))

                val showDialogPage = app.userActionData?.pops?.get(page) ?: return@onNext
                // The APP page is checked for its foreground action, every other page for enter.
                if (page == "APP") {
                    tryShowDialog(page, showDialogPage, action = "foreground")
                } else {
                    tryShowDialog(page, showDialogPage, action = "enter")
                }

            }).let {
                subscriptions.add(it)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained so pageName and the subscription survive configuration changes; onCreate, and
        // so loadDialogData, does not run again for the retained instance.
        retainInstance = true
        pageName = arguments?.getString("page") ?: ""
        loadDialogData(pageName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        subscriptions.dispose()
        super.onDestroy()
    }

    fun loadDialogData(page: String) {
        val showDialogSource = app.userActionData
        // expireTime is in seconds, so it is scaled to milliseconds; the cache is also reused only
        // while its shownCount equals AppGlobals.currentUserId().
        if (showDialogSource != null && showDialogSource.expireTime * 1000L > System.currentTimeMillis() && showDialogSource.shownCount == AppGlobals.currentUserId()) {
            showPageDialog(page = page, source = showDialogSource)
        } else {
            val requestUserActionDialogData =
                OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()

            WorkManager.getInstance(requireContext().applicationContext).enqueue(requestUserActionDialogData)

            val liveData = WorkManager.getInstance(requireContext().applicationContext)
                .getWorkInfoByIdLiveData(requestUserActionDialogData.id)
            // Observed with this fragment as lifecycle owner, so the callback stops when the
            // fragment is destroyed.
            liveData.observe(this, WorkSucceededObserver(this, page))
        }
    }

    fun showPageDialog(page: String, source: UserActionDialogData) {
        val pageShowDialog = source.pops[page]
        if (pageShowDialog != null) {
            // Runtime pages are not shown from the cache; model.fetchPageActions is called
            // instead.
            if (pageShowDialog.runtime) {
                model.fetchPageActions(page)
            } else if (page == "APP") {
                tryShowDialog(page, pageShowDialog, action = "foreground")
            } else {
                tryShowDialog(page, pageShowDialog, action = "enter")
            }
        }
    }

    fun showExitDialog(appPage: Boolean): Boolean {
        val p = if (appPage) "APP" else pageName
        val source = app.userActionData
        val pageShowDialog = source?.pops?.get(p)
        // The reader page never gets an exit dialog, and neither does a page with no stored entry.
        return if (p.isEmpty() || source == null || pageShowDialog == null || p == "reader") false else {
            tryShowDialog(p, pageShowDialog, "exit")
        }
    }

    fun tryShowDialog(page: String, pageShowDialog: UserActionPop, action: String): Boolean {
        // Returns false when the page has no config for this action.
        val showConfig = pageShowDialog.actions[action] ?: return false
        // Times are in seconds: with startTime 100 and endTime 200 a dialog is allowed only
        // strictly between 100000 and 200000 ms.
        return if (System.currentTimeMillis() <= showConfig.startTime * 1000L || System.currentTimeMillis() >= showConfig.endTime * 1000L) {
            false
        } else {
            // Blocks the calling thread until the stored show time for this config id, in seconds,
            // is read on the io scheduler.
            val lastShowTime = model.getShowTime(showConfig.id)
                .subscribeOn(Schedulers.io())
                .blockingFirst()
                .showTime

            when (showConfig.showType) {

                2 -> {
                    // Loop mode: with lastShowTime 1000 and loopTime 3600 the dialog stays hidden
                    // until the clock passes 4600000 ms.
                    if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime * 1000L <= showConfig.loopTime * 1000L) {
                        return false
                    }
                    showDialog(page, showConfig, action = action)
                }

                1 -> {
                    if (lastShowTime > 0) {
                        // 已经成功弹过一次对话框了
                        return false
                    }
                    showDialog(page, showConfig, action = action)
                }

                else -> return false
            }

            // Only exit actions report true, which is how handleExitDialog learns an exit dialog
            // was shown; enter and foreground return false even after showing one.
            action == "exit" || action == "exit_from_free" || action == "exit_from_vip"
        }
    }

    fun showDialog(page: String, dialogData: UserActionPopActionDetail, action: String) {
        val activity = requireActivity()
        // popupWeight 1 to 3 select ActionTypeDialog variants 0 to 2, 4 starts with an empty ids
        // list, 5 gets its binding inflated from dialog_user_action_type5, 6 is a DialogFragment,
        // and any other value yields no dialog.
        var dialog: ActionDialogContract? =
            when (dialogData.popupWeight) {

                1 -> ActionTypeDialog(activity, 0)
                2 -> ActionTypeDialog(activity, 1)
                3 -> ActionTypeDialog(activity, 2)
                4 -> {
                    ActionDialogType4(activity).also {
                        it.ids = ArrayList()
                    }
                }


                5 -> ActionPopupDialog(activity).also {
                    it.binding =
                        UserActionDialogBinding2.bind(
                            LayoutInflater.from(it.context).inflate(
                                R.layout.dialog_user_action_type5, null, false
                            )
                        )
                }
                6 -> UserActionType6Dialog()
                else -> null
            }

        dialog?.setPage(page)
        when (dialog) {
            null -> {
            }
            else -> {
                // Listeners are set only on a built dialog, and bindData runs before the button
                // listener is attached.
                dialog.setOnActionListener(com.bytedance.sdk.openadsdk.activity.single.a_2(action, 1, page, this))

                dialog.bindData(dialogData)
                dialog.setOnButtonClickListener(com.bytedance.sdk.openadsdk.activity.single.a_2(this, 2, dialogData, dialog))
            }
        }
        dialog?.setOnCloseListener(DismissDispatcher(this, 0))
        when (dialog) {
            is DialogFragment -> dialog.show(childFragmentManager, "DialogType6")
            null -> {
            }
            else -> dialog.show()
        }

        // Recorded on every call, including when no dialog type matched; this is the value the
        // showType checks read on the next attempt.
        model.saveShowTime(dialogData.id)
    }

    /**
     * Exposes the lazily resolved application so BaseActivity can read its userActionData.
     */
    fun totoroApp(): TotoroApplication {
        return app
    }
}
