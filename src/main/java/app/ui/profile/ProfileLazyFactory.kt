/*
 * Builds ProfileFragment's lazy values by kind. Kind 0 makes a LoadingDialog and any other kind
 * fetches NickNameViewModel through ViewModelProvider with ViewModelFactory(14). Both kinds need
 * an attached fragment.
 */
package app.ui.profile

import androidx.lifecycle.ViewModelProvider
import app.reader.ViewModelFactory
import com.briveto.app.ui.profile.nickname.NickNameViewModel
import ui.dialog.LoadingDialog

class ProfileLazyFactory(
    val owner: ProfileFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> LoadingDialog(owner.requireContext())
            else -> ViewModelProvider(
                owner.viewModelStore,
                ViewModelFactory(14),
                owner.defaultViewModelCreationExtras
            )[NickNameViewModel::class.java]
        }
    }
}
