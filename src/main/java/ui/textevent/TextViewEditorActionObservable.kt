/*
 * Each subscription builds a listener, gives it to the observer as its Disposable, then installs
 * it. Because a TextView holds one editor action listener, a later subscription replaces an
 * earlier one.
 */
package ui.textevent

import android.widget.TextView
import streams.StreamUtils
import io.reactivex.Observable
import io.reactivex.Observer

class TextViewEditorActionObservable (
    val textView: TextView,
    val predicate: (Int) -> Boolean
) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        // Returns without subscribing when StreamUtils.checkMainThread returns false.
        if (!StreamUtils.checkMainThread(observer)) {
            return
        }

        val listener = TextViewEditorActionListener(textView, observer, predicate)
        observer.onSubscribe(listener)
        textView.setOnEditorActionListener(listener)

    }
}
