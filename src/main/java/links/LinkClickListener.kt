package links

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.deeplink.DeepLinkRouter
import text.markup.TokenClickListener

/** Opens a link tapped in rich text (the privacy dialog's policy and terms links, the VIP page's tips) through the app's router. */
class LinkClickListener(@JvmField val owner: Any, @JvmField val kind: Int) : TokenClickListener {
    override fun onTokenClick(value: String) {
        // Kind 1: the owner is the view binding of a list item (the VIP page's footer tips).
        val context = if (kind == 1) (owner as ViewBinding).root.context else (owner as Fragment).requireContext()
        DeepLinkRouter.open(context, Uri.parse(value))
    }
}
