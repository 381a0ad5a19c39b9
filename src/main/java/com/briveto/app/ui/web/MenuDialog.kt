/*
 * Shows a bottom-anchored menu dialog for the external web screen, with fixed back, refresh,
 * forward, report and close buttons plus a horizontal row of extra items. Its list and title come
 * from the activity-scoped ExternalWebViewModel, so it sees the same menuItems and titleText the
 * web fragment posts. ExternalWebCallbacks sets saveStateCallback and dismissCallback before
 * calling show(). The remaining overrides forward lifecycle events to analytics tracking.
 */
package com.briveto.app.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.p1
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WebMenuBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briveto.app.ValueSupplier
import com.briveto.app.ui.rewards.RewardsDispatcher

@SensorsDataIgnoreTrackAppViewScreen
class MenuDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws.
     */
    lateinit var binding: WebMenuBinding

    /**
     * activityViewModels shares one instance among fragments of the same activity instead of
     * creating one per dialog.
     */
    private val viewModel by activityViewModels<ExternalWebViewModel>()

    /**
     * Nullable; MenuDialogAction's default branch calls it only when set, passing the tapped
     * item's Bundle.
     */
    var saveStateCallback: p1? = null

    var dismissCallback: RewardsDispatcher? = null

    /**
     * Built on first access, which happens in onViewCreated when it is attached to the list.
     */
    val menuAdapter by lazy(ValueSupplier(this, 13)) as Lazy<MenuItemAdapter>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebMenuBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))
        return binding.root
    }


    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart, when the dialog window exists; the dialog spans the
        // screen width, sits at the bottom, and has a transparent window background so only the
        // inflated layout is drawn.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener gets an index from 0 to 4 that MenuDialogClickListener uses to tell the
        // buttons apart.
        binding.backLayout.setOnClickListener(MenuDialogClickListener(this, 0))
        binding.refreshLayout.setOnClickListener(MenuDialogClickListener(this, 1))
        binding.forwardLayout.setOnClickListener(MenuDialogClickListener(this, 2))
        binding.reportLayout.setOnClickListener(MenuDialogClickListener(this, 3))
        binding.closeIcon.setOnClickListener(MenuDialogClickListener(this, 4))
        binding.externalMenuList.adapter = menuAdapter
        binding.externalMenuList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The dialog is the lifecycle owner of both observers; index 0 refills the item list and 1
        // sets the title, as handled in MenuDialogAction.
        viewModel.menuItems.observe(this, Observer(MenuDialogAction(this, 0)))
        viewModel.titleText.observe(this, Observer(MenuDialogAction(this, 1)))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
