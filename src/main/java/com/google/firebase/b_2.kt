package com.google.firebase

import android.content.Context
import android.content.Intent

/** The app's own merged helpers kept in this package; only the share helper is called here. */
object b_2 {

    /** Offers the title, description and link to any app that shares text. */
    @JvmStatic
    fun c0(context: Context, title: String?, desc: String?, imageUrl: String?, link: String?) {
        val text = listOfNotNull(desc?.takeIf { it.isNotEmpty() }, link).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, title))
    }
}
