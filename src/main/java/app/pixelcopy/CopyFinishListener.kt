package app.pixelcopy

import android.graphics.Bitmap
import android.view.PixelCopy
import com.inmobi.media.Hg
import com.vungle.ads.internal.util.j_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Passes a finished pixel copy on to one of two handlers, chosen by [kind].
 */
class CopyFinishListener(private val kind: Int, private val target: Any, private val payload: Any) : PixelCopy.OnPixelCopyFinishedListener {
    /**
     * kind 0 expects a Function1 and a Bitmap, and any other kind expects a BooleanRef and an Hg.
     * A mismatched pair throws ClassCastException when the copy finishes.
     */
    override fun onPixelCopyFinished(copyResult: Int) = when (kind) { 0 -> j_2.a(target as Function1<Bitmap?, Unit>, payload as Bitmap, copyResult); else -> Hg.a(target as Ref.BooleanRef, payload as Hg, copyResult); }
}
