package app.reader

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel

import com.elritix.data.WelfareRepository

class RepoViewModel2(val repo: WelfareRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val subject = u0_2.f("create(...)")

    /**
     * Called once by the ViewModelStore when this model's owner is finished for good.
     */
    override fun onCleared() {
        disposables.dispose()
    }

}
