/*
 * Serves as a one-argument Kotlin callback for a reply-title row: invoke ignores its argument,
 * calls one of the row's two sort-click handlers and returns whatever that handler returns.
 */
package app.comment.epoxy;

import com.briveto.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem;

import kotlin.jvm.functions.Function1;

public final class CommentTitleCallback implements Function1 {

    public final CommentDetailReplyTitleItem item;
    public final int callbackIndex;

    public CommentTitleCallback(CommentDetailReplyTitleItem item, int callbackIndex) {
        this.item = item;
        this.callbackIndex = callbackIndex;
    }

    @Override
    public final Object invoke(Object object) {
        // Forwards to one of the item's click handlers, chosen by callbackIndex
        switch (this.callbackIndex) {
            case 0:
                return CommentDetailReplyTitleItem.onSortLikedClicked(item);
            // Every index other than 0 selects latest-first sorting.
            default:
                return CommentDetailReplyTitleItem.onSortLatestClicked(item);
        }
    }
}
