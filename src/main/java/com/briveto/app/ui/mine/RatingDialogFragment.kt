/*
 * Builds the rating prompt as a Dialog with a fullscreen loading theme and inflates dialog_rating
 * into its binding. It then wires the rate, feedback and close buttons to
 * RatingDialogClickListener with actions 0, 1 and 2. onStart resizes the shown window to 80% of
 * the screen width and centres it.
 */
package com.briveto.app.ui.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.binding.RatingDialogBinding
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseDialogFragment

@SensorsDataIgnoreTrackAppViewScreen
class RatingDialogFragment : BaseDialogFragment<RatingDialogBinding>() {
    /**
     * Nothing to set up here; the click listeners are attached in onViewCreated.
     */
    override fun setupViews() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RatingDialogBinding {
        return RatingDialogBinding.bind(
            inflater.inflate(
                R.layout.dialog_rating,
                container,
                false
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Leaves the size unchanged when no dialog or window exists yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // For example, a 1080 px wide display gives 864 px; the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8F).toInt()
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the binding is not set by the time the view is created.
        binding!!.rateButton.setOnClickListener(RatingDialogClickListener(this, 0))
        binding!!.feedbackButton.setOnClickListener(RatingDialogClickListener(this, 1))
        binding!!.closeButton.setOnClickListener(RatingDialogClickListener(this, 2))
    }
}
