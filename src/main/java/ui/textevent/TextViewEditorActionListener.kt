/*
 * Sends each editor action that passes predicate to observer as its action id and consumes it. Any
 * other action returns false, so the TextView handles it itself. An exception goes to onError and
 * then dispose, whose onDispose removes the listener.
 */
package ui.textevent

import android.view.KeyEvent
import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class TextViewEditorActionListener(
    val textView: TextView,
    val observer: Observer<in Any>,
    val predicate: (Int) -> Boolean
    ) : MainThreadDisposable(), TextView.OnEditorActionListener {

    override fun onDispose() {
        textView.setOnEditorActionListener(null)
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            if (!isDisposed && predicate(actionId)) {
                observer.onNext(actionId)
                return true
            }
        } catch (e: Exception) {
            observer.onError(e)
            dispose()
        }
        return false
    }
}
