/*
 * Exposes the three image buttons of an end-of-book action row under a ConstraintLayout root. bind
 * looks up the gift, share and vote IDs in that order and stops at the first that is missing,
 * throwing a NullPointerException that carries its resource name. When all three are found it
 * casts the root and builds the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

/** 书末操作按钮：送礼、分享、投票 */
public final class EndBookActionsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView sendGiftButton;

    @NonNull public final AppCompatImageView shareButton;

    @NonNull public final AppCompatImageView voteButton;

    public EndBookActionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView sendGiftButton,
            @NonNull AppCompatImageView shareButton,
            @NonNull AppCompatImageView voteButton) {
        this.rootView = rootView;
        this.sendGiftButton = sendGiftButton;
        this.shareButton = shareButton;
        this.voteButton = voteButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EndBookActionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for failures: every null check breaks here with
        // id still holding the ID that was just searched for.
        missingId:
        {
            id = R.id.end_book_send_gift;
            AppCompatImageView sendGiftButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (sendGiftButton == null) {
                break missingId;
            }

            id = R.id.end_book_share;
            AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.end_book_vote;
            AppCompatImageView voteButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (voteButton == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout raises ClassCastException here, after all
            // three lookups succeeded.
            return new EndBookActionsBinding(
                    (ConstraintLayout) rootView, sendGiftButton, shareButton, voteButton);
        }
        // For example, if end_book_share is absent, the gift lookup has already passed, id equals
        // R.id.end_book_share, and vote is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
