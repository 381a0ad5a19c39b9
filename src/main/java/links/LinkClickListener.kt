package links

import android.net.Uri
import androidx.fragment.app.Fragment
import app.deeplink.DeepLinkRouter
import text.markup.TokenClickListener

/** Opens a link tapped in rich text (the privacy dialog's policy and terms links) through the app's router. */
class LinkClickListener(@JvmField val owner: Any, @JvmField val kind: Int) : TokenClickListener {
    override fun onTokenClick(value: String) {
        DeepLinkRouter.open((owner as Fragment).requireContext(), Uri.parse(value))
    }
}
