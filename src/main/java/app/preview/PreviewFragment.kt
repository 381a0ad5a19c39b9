/*
 * Shows one image on a full page. onAttach reads the URL from the "url" argument, and
 * onViewCreated, which runs later, loads it with Glide into photoView.
 */
package app.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.PreviewFragBinding
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment

@SensorsDataIgnoreTrackAppViewScreen
class PreviewFragment : BaseFragment<PreviewFragBinding>() {

    /**
     * Stays unset if the fragment is attached with no arguments, and reading it in onViewCreated
     * then throws.
     */
    lateinit var url: String

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PreviewFragBinding {
        return PreviewFragBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { url = it.getString("url", "") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // CENTER shows the image at its own size, centred, without scaling it to the view.
        binding.photoView.scaleType = ImageView.ScaleType.CENTER
        Glide.with(requireContext())
            .load(url)
            .into(binding.photoView)
    }
}
