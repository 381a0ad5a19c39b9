package app.util

import com.google.android.gms.tasks.OnSuccessListener
import com.briveto.app.ui.bookdetail.CommentEditDialogFragment
import com.briveto.app.ui.comment.dialog.PostCommentDialog
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate
import reactive.ReactiveSource

class CallbackDispatcher(
    private val function: (Any?) -> Any?,
    private val kind: Int
) :
    ObjectConsumer,
    Function,
    OnSuccessListener<Any?>,
    ObjectPredicate {
    override fun accept(o: Any?) {
        when (kind) {
            10 -> {
                CommentEditDialogFragment.spamPattern
                function(o)
            }
            11 -> {
                PostCommentDialog.COMMENT_SPAM_PATTERN
                function(o)
            }
            else -> function(o)
        }
    }

    override fun apply(o: Any?): ReactiveSource {
        return function(
            o
        ) as ReactiveSource
    }

    override fun onSuccess(result: Any?) {
        AndroidAppSetIdDataSource.a(
            result,
            function
        )
    }

    override fun test(o: Any?): Boolean {
        return function(
            o
        ) as Boolean
    }
}
