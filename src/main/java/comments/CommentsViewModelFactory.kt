/*
 * Builds a CommentsViewModel for a ViewModelProvider, passing the ReplyConfig and the initial flag
 * and taking both repositories from AppGlobals.
 */
package comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals

class CommentsViewModelFactory(
        private val requestCommentModel: ReplyConfig,
        private val initial: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
            return CommentsViewModel(requestCommentModel,
                    AppGlobals.createCommentStore(),
                    AppGlobals.createSettingsStore(), initial) as T
        }

        // A request for a class that is neither CommentsViewModel nor one of its supertypes ends
        // here.
        throw ClassCastException("not CommentsViewModel")
    }
}
