/*
 * Dialog fragment announcing a new app version. The caller sets version before showing it;
 * onViewCreated writes its name, title and content into views bound from the inflated layout, and
 * both buttons only dismiss. onStart then narrows the window to about three quarters of the screen
 * width.
 */
package com.evbetor.app.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obvevel.app.R
import com.elritix.domain.model.AppVersion
import kotterknife.bindView

class NewVersionDialog : DialogFragment() {

    /**
     * Bound views resolve from the fragment's view, so they are usable only from onViewCreated
     * onward.
     */
    private val mUpdateView: TextView by bindView(R.id.new_version_update)
    private val mLaterView: TextView by bindView(R.id.new_version_later)

    private val mVersionNameView: TextView by bindView(R.id.new_version_name)
    private val mTitleView: TextView by bindView(R.id.new_version_title)
    private val mContentView: TextView by bindView(R.id.new_version_content)

    /**
     * Set before the dialog is shown; onViewCreated fills the version name, title and content from it.
     */
    var version: AppVersion? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_new_version, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mUpdateView.setOnClickListener {
            dismiss()
        }
        mLaterView.setOnClickListener { dismiss() }

        // With no version set, the views keep the layout's own text.
        version?.let {
            // App name and version are joined with no separator between them.
            mVersionNameView.text = "${getString(R.string.app_name)}${it.version}"
            mTitleView.text = it.title
            mContentView.text = it.content
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with this theme in place of the default one.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels

        dialog?.window?.let {
            // Width is 75.2% of the screen, truncated: 1080 px gives 812 px; height wraps the
            // content.
            it.setLayout((screenWidth * 0.752).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object
}
