/*
 * Streams a TextView's text changes through a TextViewTextWatcher: mode 0 emits after-change
 * events, any other mode emits the changed text. Each subscription adds its own watcher and then
 * at once emits the current value.
 */
package ui.textevent

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer

class TextViewObservable(val textView: TextView, val mode: Int) : Observable<Any>(){
    override fun subscribeActual(observer: Observer<in Any>) {
        val watcher = when(mode){
            0 -> {
                val listener = TextViewTextWatcher(textView, observer, 0)
                observer.onSubscribe(listener)
                textView.addTextChangedListener(listener)
                listener
            }
            else ->{
                val listener = TextViewTextWatcher(textView, observer, 1)
                observer.onSubscribe(listener)
                textView.addTextChangedListener(listener)
                listener
            }
        }

        // The first value has the same shape as later ones; editableText is null when the
        // TextView's text is not Editable.
        val value = when(mode){
            0 -> TextViewAfterTextChangeEvent(textView, textView.editableText)
            else ->textView.text
        }
        // Skipped if the observer disposed during onSubscribe.
        if (!watcher.isDisposed) observer.onNext(value)
    }
}
