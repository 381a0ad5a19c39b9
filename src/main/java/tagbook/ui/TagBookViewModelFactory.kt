package tagbook.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals
import app.state.LoadState

/** Makes the tag's [TagBookViewModel] over the search repository; the section is the reader's own. */
class TagBookViewModelFactory(
    val context: Context,
    val tagId: String,
    val stateHolder: LoadState,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TagBookViewModel(AppGlobals.createSearchRepository(), tagId, null) as T
}
