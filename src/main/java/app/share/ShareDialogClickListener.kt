/*
 * Handles taps on the share dialog's buttons. Each listener is fixed to one action when the
 * fragment creates it. It reads the fragment's lazy title, description, image URL and link, and on
 * most paths dismisses the fragment before handing the content to the Facebook share dialog or to
 * another share call. Every tap is reported to the analytics tracker after its action runs.
 */
package app.share

import android.net.Uri
import android.view.View

import app.framework.common.ui.reader_group.ImageLoadTarget

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsEvents
import com.bumptech.glide.Glide

// action 0: Facebook share, 1: general share helper, anything else: close the dialog.
class ShareDialogClickListener(
    private val fragment: ShareDialogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val imageUrl = fragment.imageUrl.value
                val title = fragment.title.value
                val shareLinkLink = fragment.shareLink
                // The fragment substitutes a default for a missing or null link, so this branch is
                // taken only when an empty string was passed as the link.
                if (shareLinkLink.isNullOrEmpty()) {
                    if (imageUrl.isNullOrEmpty()) {
                        fragment.dismiss()
                        val builder = ShareLinkContent.Builder()
                        builder.setQuote(title)
                        builder.setContentUrl(Uri.parse(shareLinkLink ?: ""))
                        val content = builder.build()
                        ShareDialog(fragment).show(content)
                    } else {
                        // Show the loading dialog while the image is fetched for sharing.
                        fragment.loadingDialog.value.show()
                        // With an image, the fragment stays open while Glide loads the URL as a
                        // bitmap into ImageLoadTarget, tagged with 1.
                        val request = Glide.with(fragment.requireContext()).asBitmap().load(imageUrl)
                        @Suppress("UNCHECKED_CAST")
                        request.into(ImageLoadTarget(fragment, 1) as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>)
                    }

                } else {
                    fragment.dismiss()
                    val builder = ShareLinkContent.Builder()
                    builder.setQuote(title)
                    builder.setContentUrl(Uri.parse(shareLinkLink))
                    val content = builder.build()
                    ShareDialog(fragment).show(content)
                    // The link's path decides whether a share event is checked: a link whose path
                    // is //v1/h5/enjoy/storyapp_share_write.html reports the author and facebook
                    // parameters, and any other path reports nothing.
                    val uri = Uri.parse(shareLinkLink)
                    val platform = uri.path.toString()
                    if (platform == "//v1/h5/enjoy/storyapp_share_write.html") {
                        val author_user_id = uri.getQueryParameter("author_user_id")
                        SensorsEvents.checkShareParams(
                            "author",
                            "facebook"
                        )
                    }
                }
            }
            1 -> {
                fragment.dismiss()
                com.google.firebase.b_2.c0(
                    fragment.requireContext(),
                    fragment.title.value,
                    fragment.description.value,
                    fragment.imageUrl.value,
                    fragment.shareLink
                )
            }
            else -> {
                fragment.dismiss()
            }
        }
        // This runs after every action, including cancel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
