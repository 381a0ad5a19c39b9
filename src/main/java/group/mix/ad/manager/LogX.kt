package group.mix.ad.manager

import android.util.Log

/** The ad managers' log. */
object LogX {
    fun e(message: String) {
        Log.d("MixAd", message)
    }
}
