/*
 * Holds a WelfareRepository, a CompositeDisposable and a PublishSubject of Any; onCleared disposes
 * the composite, ending the subscriptions added to it.
 */
package app.reader

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel

import com.elritix.data.WelfareRepository

class RepoViewModel2(val repo: WelfareRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val subject = PublishSubject.create<Any>()

    override fun onCleared() {
        disposables.dispose()
    }

}
