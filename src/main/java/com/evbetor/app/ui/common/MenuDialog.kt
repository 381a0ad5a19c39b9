/*
 * Shows a bottom-anchored dialog with a title, a row of navigation buttons and a horizontal list
 * of menu entries. The entries and title come from a WebjsViewModel scoped to the hosting
 * activity, so whatever the activity posts to its bundles and text live data appears here while
 * the dialog is active. Button taps go to actionListener as Action values, and list taps pass the
 * tapped entry's Bundle to selectListener. Both listeners are plain fields the caller may set at
 * any time, and a null listener simply drops the tap.
 */
package com.evbetor.app.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import com.evbetor.app.databinding.ExternalWebMenuDialogBinding

class MenuDialog : DialogFragment() {

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun showDialog(dialog: MenuDialog, manager: FragmentManager) {
            // A null tag means this dialog cannot later be found by tag through the manager.
            dialog.show(manager, null)
        }
    }

    /**
     * The lambda reads selectListener at click time, so a listener assigned after the adapter
     * exists still receives taps.
     */
    private val adapterLazy = lazy { WebMenuAdapter { bundle -> selectListener?.invoke(bundle) } }
    var selectListener: ((Bundle) -> Unit)? = null
    var actionListener: ((Action) -> Unit)? = null
    /**
     * Keyed on the activity's store, so the dialog shares one instance with the activity, and the
     * data outlives dismissing and reshowing the dialog.
     */
    private val viewModelLazy =
            createViewModelLazy(WebjsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ExternalWebMenuDialogBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ExternalWebMenuDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.back.setOnClickListener { actionListener?.invoke(Action.MENU_BACK) }
        mBinding.forward.setOnClickListener { actionListener?.invoke(Action.MENU_FORWARD) }
        mBinding.refresh.setOnClickListener { actionListener?.invoke(Action.MENU_REFRESH) }
        mBinding.report.setOnClickListener { actionListener?.invoke(Action.MENU_REPORT) }
        mBinding.close.setOnClickListener { dismiss() }
        mBinding.externalMenuList.adapter = adapterLazy.value
        mBinding.externalMenuList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Each emission replaces the whole list and redraws every row: three bundles arriving
        // after five leaves exactly three items.
        viewModelLazy.value.bundles.observe(this) { bundles ->
            val adapter = adapterLazy.value
            adapter.items.clear()
            adapter.items.addAll(bundles)
            adapter.notifyDataSetChanged()
        }
        viewModelLazy.value.text.observe(this) { text ->
            mBinding.webMenuTitle.text = text
        }
    }

    class WebMenuAdapter(val onItemClick: ((Bundle) -> Unit)) : RecyclerView.Adapter<MenuHolder>() {

        val items = arrayListOf<Bundle>()
        override fun onBindViewHolder(holder: MenuHolder, position: Int) {
            val bundle = items[position]
            // Holders are reused, so the holder must carry the bundle it currently shows for its
            // click listener to report the right entry.
            holder.item = bundle
            af.b.b(holder.icon).s(bundle.getString("icon")).K(holder.icon)
            // Reads the "title" and "icon" keys; a missing key yields null.
            holder.title.text = bundle.getString("title")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.external_web_menu_item, parent, false)
            return MenuHolder(view, onItemClick)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class MenuHolder(view: View,private val onClick: (Bundle) -> Unit) : RecyclerView.ViewHolder(view) {
        companion object {
            const val DEFAULT_TYPE = 0
        }

        val icon: ImageView = view.findViewById(butterknife.R.id.icon)
        val title: TextView = view.findViewById(butterknife.R.id.title)
        /**
         * Stays null until the first bind.
         */
        var item: Bundle? = null

        init {
            // A tap before the first bind finds item null and is ignored.
            view.setOnClickListener { item?.let(onClick) }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here because the window exists only once the dialog has been
        // created: full width, height wrapping the content, pinned to the bottom, with a
        // transparent background so only the layout's own background shows.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }
}
