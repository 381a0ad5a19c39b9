package ui.textevent

import android.view.KeyEvent
import android.widget.TextView
import reactive.RefreshObserver
import disposable.AbstractDisposable

class TextViewEditorActionListener(
    val textView: TextView,
    val observer: RefreshObserver,
    val predicate: (Int) -> Boolean
    ) : AbstractDisposable(), TextView.OnEditorActionListener {

    override fun onDispose() {
        textView.setOnEditorActionListener(null)
    }

    /**
     * Returns true only when an action is emitted, which marks it consumed; otherwise the view's
     * default handling runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            if (!unsubscribed.get() && predicate(actionId)) {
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
