package app.reader.dialog

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.framework.common.ui.reader_group.ReaderActionHandler
import app.framework.common.ui.reader_group.WelvaNoLazy
import app.reader.IssueReportDialog
import util.ToastUtils
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.facebook.internal.v0_2
import com.obvevel.app.R
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * One listener shared by many views. clickType picks the branch, and target must be the exact type
 * that branch casts to, or the click throws ClassCastException. Any unlisted clickType, negatives
 * included, goes to the last branch.
 */
class ClickDispatcher(val target: Any, val clickType: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                (target as LongPressGuideDialog).dismissDialog(
                    showLoading = false,
                    preserve = false
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                (target as DescViewAllDialog).dismissDialog(
                    showLoading = false,
                    preserve = false
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val dialogInstance = target as IssueReportDialog
                // RadioGroup reports -1 when nothing is checked, so an id of 0 or below means no
                // issue type was picked. The dialog then stays open and shows a hint.
                if (dialogInstance.binding.issueTypeGroup.checkedRadioButtonId <= 0) {
                    ToastUtils.showToast(
                        dialogInstance.requireContext(),
                        dialogInstance.getString(R.string.report_issue_empty_hint)
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    val action = dialogInstance.dialogState
                    if (action != null) {
                        // A checked id with no entry in reportIssueTypes is sent as type 1.
                        val issueType =
                            dialogInstance.reportIssueTypes[dialogInstance.binding.issueTypeGroup.checkedRadioButtonId]
                                ?: 1
                        action.invoke(
                            issueType,
                            dialogInstance.binding.issueContent.text.toString()
                        )
                    }
                    // After a valid choice, the dialog closes whether or not a callback was set.
                    dialogInstance.dismissDialog(showLoading = false, preserve = false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            // Codes 3 and 4 behave identically.
            3 -> {
                (target as WelvaNoLazy).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                (target as WelvaNoLazy).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5, 6, 7, 8, 9 -> {
                (target as ReaderActionHandler).invoke(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Codes 10 to 22, and 28 onward, hand the click to a static handler on the target's
            // class and record no click event here.
            10 -> ComponentButton.a(target as ComponentButton, view)
            11 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            12 -> ComponentGridView.a(target as ComponentGridView, view)
            13 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            14 -> ComponentImageView.a(target as ComponentImageView, view)
            15 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            16 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            17 -> ComponentListView.a(target as ComponentListView, view)
            18 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            19 -> ComponentScrollView.a(target as ComponentScrollView, view)
            20 -> ComponentTextView.a(target as ComponentTextView, view)
            21 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            22 -> TTWebsiteActivity.b(target as TTWebsiteActivity, view)
            23 -> {
                val clickCallback = target as v0_2
                clickCallback.cancel()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> {
                val helper = target as com.google.android.material.datepicker.r_2
                val positiveButto = helper.Q
                val datePickerSelector = helper.F()
                positiveButto.isEnabled = datePickerSelector.s0()
                helper.O.toggle()
                // D flips between 0 and 1 on every click.
                helper.D = if (helper.D == 1) 0 else 1
                helper.J(helper.O)
               helper.I()
            }
            25 -> {
                val scope = target as com.google.android.material.textfield.c_2
                val textField = scope.i
                if (textField != null) {
                    textField.text?.clear()
                    scope.p()
                }
            }

            26 -> {
                val scope = target as com.google.android.material.textfield.h_2
            scope.t()
            }
            27 -> {
                val scope = target as com.google.android.material.textfield.s_2
                if (scope.f != null) {
                    // The selection end is read before the transformation method is swapped,
                    // because swapping can move the cursor. It is restored only when it is a real
                    // offset, not -1.
                    val selectionStart = scope.f.selectionEnd
                    if (scope.f?.transformationMethod is PasswordTransformationMethod) {
                        scope.f.transformationMethod = null
                    } else {
                        scope.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionStart >= 0) {
                        scope.f.setSelection(selectionStart)
                    }
                    scope.p()
                }
            }
            28 -> MoreOfferContainerView.c(target as MoreOfferContainerView, view)
            else -> SoundImageView.b(target as SoundImageView, view)
        }
    }
}
