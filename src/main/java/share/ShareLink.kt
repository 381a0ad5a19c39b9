package share

import android.content.Context
import android.content.Intent

/**
 * Offers a link to the apps that can send text; the text carries the content and the link.
 */
fun Context.shareLink(link: String, title: String, content: String, img: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, "$content $link".trim())
    startActivity(Intent.createChooser(send, title))
}
