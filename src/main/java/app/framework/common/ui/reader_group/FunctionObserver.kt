/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it,
 * taking equality and hash from that function so two wrappers of one function match.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
  val function: Function1<in Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

  override fun onChanged(value: Any?) { function.invoke(value) }
  override fun equals(other: Any?): Boolean {
    // Anything that is not both an Observer and a FunctionAdapter never equals this wrapper.
    return if (other is Observer<*> && other is FunctionAdapter) {
      function == (other as FunctionAdapter).functionDelegate
    } else false
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }

  override val functionDelegate: Function<*>
    get() = function
}
