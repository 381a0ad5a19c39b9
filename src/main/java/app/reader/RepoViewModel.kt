/*
 * Subscribes once in the constructor to a pipeline that starts from a subject local to init. The
 * pipeline passes through o_2 with the first IdsToReadingMapper and runs the second on each
 * result.
 */
package app.reader

import androidx.lifecycle.ViewModel
import app.rx.SamAdapter
import app.util.ComposeUtils
import com.elritix.data.DataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.o_2

class RepoViewModel(val repository: DataRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    val resultSubject = ComposeUtils.newReactiveSubject<String>("create(...)")

    init {
        val inputSubject = ComposeUtils.newReactiveSubject<String>("create(...)")
        val switchToConsumer = SamAdapter(IdsToReadingMapper(this, 0), 25)
        val mapped = o_2(inputSubject, switchToConsumer, 1)
        val onNext = SamAdapter(IdsToReadingMapper(this, 1), 26)
        val disposable = mapped.doOnNext(onNext).subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposing ends that pipeline, the only subscription held.
     */
    public override fun onCleared() {
        disposables.dispose()
    }
}
