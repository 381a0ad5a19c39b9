/*
 * Supplies lazily created values for the fragment, chosen by kind: the channel id and a name-based
 * key from the arguments, view models with different scopes, and the detach runnable.
 */
package app.channel

import androidx.lifecycle.ViewModelProvider
import app.reader.ViewModelFactory
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.main.MainViewModel

/**
 * Lazy initializers of [HomeFragment], picked by [kind].
 */
class ChannelSupplier(private val kind: Int, private val fragment: HomeFragment) : () -> Any {
    override fun invoke(): Any {
        if (this.kind == 0) {
            // A missing argument bundle or key yields an empty id.
            return this.fragment.arguments?.getString("channel_id") ?: ""
        } else if (this.kind == 1) {
            val channelName = this.fragment.arguments?.getString("channel_name") ?: ""
            // A missing name still yields the prefix alone, "channel_".
            return "channel_$channelName"
        } else if (this.kind == 2) {
            // The id is read from the arguments as for kind 0; the view model is scoped to
            // this fragment.
            val factory = ChannelViewModelFactory(this.fragment.arguments?.getString("channel_id") ?: "", 0)
            return ViewModelProvider(this.fragment, factory)[ChannelViewModel::class.java]
        } else if (this.kind == 3) {
            val activity = this.fragment.requireActivity()
            // Scoped to the activity, so fragments of the same activity share this instance.
            return ViewModelProvider(activity, ViewModelFactory(11))[MainViewModel::class.java]
        } else if (this.kind == 4) {
            return ViewModelProvider(this.fragment, ViewModelFactory(10))[HomeExposureViewModel::class.java]
        } else {
            // Every kind above 4, and any negative kind, gets a new detach runnable.
            return ChannelDetachRunnable(this.fragment)
        }
    }
}
