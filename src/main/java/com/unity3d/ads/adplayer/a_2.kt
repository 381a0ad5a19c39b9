package com.unity3d.ads.adplayer

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.unity3d.services.core.webview.WebView
import com.elritix.data.AuthHandler
import com.elritix.data.CheckInHandler
import com.elritix.data.MigrationDataSaver

// Adapts a wrapped callback to several listener interfaces; kind selects the wrapped callback's type.
class a_2(@JvmField val delegate: Any?, @JvmField val kind: Int) : OnApplyWindowInsetsListener, Function<Any?, Any>, Consumer<Any?> {
    /**
     * Kind 0 means an AndroidWebViewContainer. Every other kind is cast to WebView, so this path
     * only works for instances built for it.
     */
    override fun onApplyWindowInsets(view: View, d: WindowInsetsCompat): WindowInsetsCompat {
        return if (kind == 0) {
            val b = delegate as AndroidWebViewContainer
            AndroidWebViewContainer.b(b, view, d)
        } else {
            val b = delegate as WebView
            WebView.a(b, view, d)
        }
    }

    override fun accept(o: Any?) {
        // Kinds not listed here fall back to CheckInHandler, the same as 22 and 25.
        when (kind) {
            4, 9, 14, 17, 20 -> {
                val b = delegate as AuthHandler
                b.invoke(o)
            }
            11, 12 -> {
                val b = delegate as MigrationDataSaver
                b.invoke(o)
            }
            22, 25 -> {
                val b = delegate as CheckInHandler
                b.invoke(o)
            }
            else -> {
                val b = delegate as CheckInHandler
                b.invoke(o)
            }
        }
    }

    override fun apply(o: Any?): Any {
        // Kinds not listed here fall back to ResponseMapper. A delegate of another type throws a
        // ClassCastException.
        return when (kind) {
            2, 5, 10 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            3, 6, 8, 19 -> {
                val b = delegate as AuthHandler
                b.invoke(o)
            }
            7, 13, 16, 23, 24, 26, 27 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            // Kind 15 discards the mapper's result and always returns true.
            15 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
                true
            }
            18 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            21 -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
            else -> {
                val b = delegate as ResponseMapper
                b.invoke(o)
            }
        }
    }
}
