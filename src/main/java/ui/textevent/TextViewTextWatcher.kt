/*
 * Watches a TextView as a disposable TextWatcher that forwards each change to observer and removes
 * itself from the TextView on dispose.
 */
package ui.textevent

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

// Mode 0 emits after-change events, any other mode emits the changed text.
class TextViewTextWatcher(
    val textView: TextView,
    val observer: Observer<in Any>,
    val mode: Int,
    ) : MainThreadDisposable(), TextWatcher{

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Non-zero modes emit the CharSequence of every change until disposed.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when(mode){
            0 ->{}
            else ->{
                if (!isDisposed) {
                    observer.onNext(s)
                }
            }
        }

    }

    /**
     * Mode 0 wraps the changed Editable with its TextView in an event after each change.
     */
    override fun afterTextChanged(s: Editable) {
        when(mode){
            0 ->{
                observer.onNext(TextViewAfterTextChangeEvent(textView, s))
            }
            else ->{

            }
        }

    }

    /**
     * Both modes remove only this watcher, so other watchers on the TextView stay attached.
     */
    override fun onDispose() {
       when(mode){
           0 ->{
               textView.removeTextChangedListener(this)
           }
           else ->{
               textView.removeTextChangedListener(this)
           }
       }
    }
}
