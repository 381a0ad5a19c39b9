/*
 * Caches the views of a book header: cover, name, category, a RatingBar with its numeric label,
 * word count, status, a readers label and count, and three action views for vote, reward and
 * share. All twelve are found once in the constructor, so binding code can fill texts and attach
 * listeners without repeated lookups.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView categoryText;
    public final ImageView coverImage;
    public final TextView nameText;
    public final View rewardView;
    public final TextView ratingNumberText;
    public final View shareView;
    public final TextView statusText;
    public final TextView wordsText;
    public final RatingBar ratingBar;
    public final TextView readersNumText;
    public final TextView readersText;
    public final View voteView;

    public HeaderHolder(View view) {
        super(view);
        // Each findViewById result goes through the Kotlin not-null check, which throws if the
        // inflated layout lacks the id, and then through a cast that throws ClassCastException for
        // another widget class. A layout used with this holder must therefore contain all twelve
        // ids with matching types.
        View coverView = view.findViewById(R.id.store_item_book_cover);
        Intrinsics.checkExpressionValueIsNotNull(coverView, "view.findViewById(R.id.store_item_book_cover)");
        this.coverImage = (ImageView) coverView;
        View nameView = view.findViewById(R.id.store_item_book_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.store_item_book_name)");
        this.nameText = (TextView) nameView;
        View categoryView = view.findViewById(R.id.store_item_book_category);
        Intrinsics.checkExpressionValueIsNotNull(categoryView, "view.findViewById(R.id.store_item_book_category)");
        this.categoryText = (TextView) categoryView;
        View ratingView = view.findViewById(R.id.book_detail_rating);
        Intrinsics.checkExpressionValueIsNotNull(ratingView, "view.findViewById(R.id.book_detail_rating)");
        // book_detail_rating must be a RatingBar or a subclass of it; the number shown beside it
        // comes from the separate book_detail_rating_number TextView.
        this.ratingBar = (RatingBar) ratingView;
        View ratingNumberView = view.findViewById(R.id.book_detail_rating_number);
        Intrinsics.checkExpressionValueIsNotNull(ratingNumberView, "view.findViewById(R.id.book_detail_rating_number)");
        this.ratingNumberText = (TextView) ratingNumberView;
        // Word count and status use book_words and book_status here, unlike the store_item_book
        // ids that BookHotItem2Holder uses for the same fields.
        View wordsView = view.findViewById(R.id.book_words);
        Intrinsics.checkExpressionValueIsNotNull(wordsView, "view.findViewById(R.id.book_words)");
        this.wordsText = (TextView) wordsView;
        View statusView = view.findViewById(R.id.book_status);
        Intrinsics.checkExpressionValueIsNotNull(statusView, "view.findViewById(R.id.book_status)");
        this.statusText = (TextView) statusView;
        View readersView = view.findViewById(R.id.book_readers);
        Intrinsics.checkExpressionValueIsNotNull(readersView, "view.findViewById(R.id.book_readers)");
        this.readersText = (TextView) readersView;
        View readersNumView = view.findViewById(R.id.book_readers_num);
        Intrinsics.checkExpressionValueIsNotNull(readersNumView, "view.findViewById(R.id.book_readers_num)");
        this.readersNumText = (TextView) readersNumView;
        // Vote, reward and share are kept as plain View, so any widget class fits those ids; only
        // their presence is checked.
        View bookVoteView = view.findViewById(R.id.book_vote);
        Intrinsics.checkExpressionValueIsNotNull(bookVoteView, "view.findViewById(R.id.book_vote)");
        this.voteView = bookVoteView;
        View bookRewardView = view.findViewById(R.id.book_reward);
        Intrinsics.checkExpressionValueIsNotNull(bookRewardView, "view.findViewById(R.id.book_reward)");
        this.rewardView = bookRewardView;
        View bookShareView = view.findViewById(R.id.book_share);
        Intrinsics.checkExpressionValueIsNotNull(bookShareView, "view.findViewById(R.id.book_share)");
        this.shareView = bookShareView;
    }
}
