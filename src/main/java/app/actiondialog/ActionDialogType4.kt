package app.actiondialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DialogActionBinding
import app.ui.clicks.HomeItemClickListener
import com.briveto.app.DismissDispatcher
import com.briveto.app.view.actiondialog.DialogType4
import com.bytedance.sdk.openadsdk.activity.single.a_2
import com.obvevel.app.R
import useraction.model.UserActionPopActionDetail

/**
 * Popup type 4: the action's title over its books (DialogType4's adapter) and a close. A tap on a book
 * closes the popup and opens the action's link (HomeItemClickListener kind 27 hands it to adConfig,
 * the button listener).
 */
class ActionDialogType4(context: Context) : Dialog(context), ActionDialogContract {
    private val binding = DialogActionBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_action, null, false))
    private var pageName = ""
    private var closeListener: a_2? = null
    var adConfig: Any? = null

    /** The ids of the books the popup lists. */
    var ids = ArrayList<Int>()

    override fun setPage(page: String) {
        pageName = page
    }

    override fun setOnActionListener(listener: a_2) {
        closeListener = listener
    }

    override fun setOnButtonClickListener(listener: a_2) {
        adConfig = listener
    }

    override fun setOnCloseListener(listener: DismissDispatcher) {
        setOnDismissListener(listener)
    }

    override fun bindData(detail: UserActionPopActionDetail) {
        setContentView(binding.root)
        binding.userActionTitle.text = detail.title
        detail.books.forEach { ids.add(it.id) }
        val adapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()
        adapter.setNewData(detail.books)
        adapter.setOnItemClickListener { _, view, _ -> HomeItemClickListener(this, 27).onClick(view) }
        binding.dialogType4List.layoutManager = GridLayoutManager(context, 3)
        binding.dialogType4List.adapter = adapter
        binding.dialogActionCancel.setOnClickListener {
            dismiss()
            closeListener?.onClick(it)
        }
    }
}
