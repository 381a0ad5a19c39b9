/*
 * Renders the single header row of a book detail list from one BookInfo. The row shows a cover,
 * name, category, word and reader counts with mixed text sizes, a rating derived from votes, a
 * status text and a vote count. onCreateViewHolder wires the reward, share and vote views to
 * HeaderClickListener instances that call back into this adapter's listener. onBindViewHolder
 * fills every field. isMaleChannel, fixed at construction, decides whether texts pass through k2
 * or l2; apart from that, both branches set the same views. e() supplies a SingleLayoutHelper for
 * the one row.
 */
package com.obvevel.app.ui.detail.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.HeaderHolder;

import java.io.PrintStream;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.module.widget.listener.WelfareListener;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.common.util.format.NumberFormatter;
import com.book.data.entity.BookCover;
import com.book.data.entity.BookInfo;

import app.support.util.common.view.helper.CommonUtils;

import y1.a.a.c.c;

public final class HeaderAdapter extends TypeAdapter {
    public final BookInfo book;
    public final WelfareListener listener;
    public final boolean isMaleChannel;

    /**
     * Only book is checked for null. listener may be null here, but HeaderClickListener
     * dereferences it when a header view is clicked.
     */
    public HeaderAdapter(BookInfo book, WelfareListener listener, boolean isMaleChannel) {
        super();
        if (book == null) {
            Intrinsics.throwParameterIsNullException("mBook");
            throw null;
        }
        this.book = book;
        this.listener = listener;
        this.isMaleChannel = isMaleChannel;

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        // There is exactly one item, so bind always receives position 0.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream printStream = System.out;
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totoro_book_detail_frag_header, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        HeaderHolder headerHolder = new HeaderHolder(view);

        // Type codes 0, 1 and 2 select the reward, share and vote cases in
        // HeaderClickListener.onClick. The holder itself is passed so each click reads its current
        // adapter position.
        headerHolder.getRewardView().setOnClickListener(new HeaderClickListener(0, this, headerHolder));
        headerHolder.getShareView().setOnClickListener(new HeaderClickListener(1, this, headerHolder));
        headerHolder.getVoteView().setOnClickListener(new HeaderClickListener(2, this, headerHolder));
        return headerHolder;
    }

    @Override
    public LayoutHelper e() {
        // hpadding is 18dp converted to pixels. It goes to the first and third arguments of l, and
        // zero goes to the other two.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        int hpadding = (int) CommonUtils.dp2px(18.0f);
        helper.l(hpadding, 0, hpadding, 0);
        helper.m = -1;
        return  helper;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        Context context = viewHolder.itemView.getContext();

        // A null context or a holder of another type leaves the row unbound without any error.
        if (context != null && (viewHolder instanceof HeaderHolder)) {
            BookInfo bookInfo = this.book;
            HeaderHolder headerHolder = (HeaderHolder) viewHolder;
            BookCover bookCover = bookInfo.cover;
            // A missing cover and a missing url both fall back to an empty string, so the request
            // is never given null.
            String imgUrl = bookCover != null ? bookCover.url : null;
            if (imgUrl == null) {
                imgUrl = "";
            }
            String ds = imgUrl;
            ImageView img = headerHolder.getCoverImage();
            if (img == null) {
                Intrinsics.throwParameterIsNullException("img");
                throw null;
            }
            c request = (c) CommonUtils.glideWith(context).m();
            request.h1 = ds;
            request.k1 = true;
            // Uses the same placeholder and error drawables as the topic rows, before e0 and
            // S(img) are applied.
            c requestBuilder = request.placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover);
            requestBuilder.e0(s0.f.a.m.k.e.c.c());
            requestBuilder.S(img);
            String words = context.getString(R.string.word_count_unit);
            Intrinsics.checkExpressionValueIsNotNull(words,"mContext.getString(R.string.word_count_unit)");
            // The word count is formatted by NumberFormatter and inserted into the word_count_unit
            // template. g2 is applied before any span is set, so the span offsets below index g2's
            // output, not the raw format result.
            String formatCount = NumberFormatter.format(this.book.wordCount, context);
            String string = String.format(words, new Object[]{formatCount});
            Intrinsics.checkExpressionValueIsNotNull(string,"java.lang.String.format(format, *args)");
            String words2 = s0.j.a.e.e.m.u.b.g2(string);
            SpannableString spannableStringBuilder = new SpannableString(words2);
            // A string longer than two characters gets 20dip on all but its last two characters
            // and 15dip on those two. For example, a 6-character string gets 20dip over indices
            // 0–3 and 15dip over 4–5. Two characters or fewer are all 20dip. The true flag makes
            // the sizes dip rather than pixels.
            if(spannableStringBuilder.length()>2){
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableStringBuilder.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15,true), spannableStringBuilder.length()-2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The reader count follows the same path as the word count but has no template: it is
            // NumberFormatter output passed through g2.
            String reader = NumberFormatter.format(this.book.readerCount, context);
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(s0.j.a.e.e.m.u.b.g2(reader));
            // The length test matches the word count, but only the final character is shrunk. A
            // 5-character string gets 20dip over indices 0–3 and 15dip over index 4. A 2-character
            // string stays whole at 20dip.
            if(spannableStringBuilder1.length()>2){
                spannableStringBuilder1.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableStringBuilder1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder1.setSpan(new AbsoluteSizeSpan(15,true), spannableStringBuilder1.length()-1, spannableStringBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableStringBuilder1.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableStringBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Integer division buckets votes in steps of 40000, each step adding 0.2 to a base of
            // 3.0. For example, a voteCount of 130000 gives bucket 3 and a rating of 3.6, and
            // 399999 gives 4.8. Counts from 400000 up fall to the default of 5.0, as does any
            // count of -40000 or below, because Java division truncates toward zero.
            switch (this.book.voteCount / 40000) {
                case 0:
                    headerHolder.getRatingBar().setRating((float) 3.0);
                    break;
                case 1:
                    headerHolder.getRatingBar().setRating((float) 3.2);
                    break;
                case 2:
                    headerHolder.getRatingBar().setRating((float) 3.4);
                    break;
                case 3:
                    headerHolder.getRatingBar().setRating((float) 3.6);
                    break;
                case 4:
                    headerHolder.getRatingBar().setRating((float) 3.8);
                    break;
                case 5:
                    headerHolder.getRatingBar().setRating((float) 4.0);
                    break;
                case 6:
                    headerHolder.getRatingBar().setRating((float) 4.2);
                    break;
                case 7:
                    headerHolder.getRatingBar().setRating((float) 4.4);
                    break;
                case 8:
                    headerHolder.getRatingBar().setRating((float) 4.6);
                    break;
                case 9:
                    headerHolder.getRatingBar().setRating((float) 4.8);
                    break;
                default:
                    headerHolder.getRatingBar().setRating((float) 5.0);
                    break;
            }

            // Both branches set the same views from the same data and differ only in wrapping
            // texts with k2 or l2. The word and reader spannables are set unwrapped in both
            // branches, which keeps their size spans. An edit to one branch needs the matching
            // edit in the other.
            if (this.isMaleChannel) {
                headerHolder.getNameText().setText(s0.j.a.e.e.m.u.b.k2(this.book.name));
                headerHolder.getCategoryText().setText(s0.j.a.e.e.m.u.b.k2(this.book.category));
                headerHolder.getWordsText().setText(spannableStringBuilder);
                headerHolder.getReadersText().setText(spannableStringBuilder1);
                // Only status 2 selects book_status_code2. Every other value, including 0 or any
                // unexpected code, shows book_status_code.
                if(this.book.status == 2){
                    headerHolder.getStatusText().setText(s0.j.a.e.e.m.u.b.k2(context.getResources().getString(R.string.book_status_code2)));
                }else{
                    headerHolder.getStatusText().setText(s0.j.a.e.e.m.u.b.k2(context.getResources().getString(R.string.book_status_code)));
                }

                headerHolder.getReadersNumText().setText(s0.j.a.e.e.m.u.b.k2(context.getResources().getString(R.string.book_detail_reader_num)));

                TextView ratingNumberText = headerHolder.getRatingNumberText();
                String vote = context.getString(R.string.detail_book_vote_num);
                Intrinsics.checkExpressionValueIsNotNull(vote,"mContext.getString(R.string.detail_book_vote_num)");
                // The vote count is formatted by NumberFormatter and inserted into
                // detail_book_vote_num, and k2 is applied to the finished string.
                String formatCount1 = NumberFormatter.format(this.book.voteCount, context);
                String string1 = String.format(vote, new Object[]{formatCount1});
                Intrinsics.checkExpressionValueIsNotNull(string1,"java.lang.String.format(format, *args)");
                ratingNumberText.setText(s0.j.a.e.e.m.u.b.k2(string1));
            } else {
                // This mirrors the branch above, with l2 in place of k2 for every text except the
                // two spannables.
                headerHolder.getNameText().setText(s0.j.a.e.e.m.u.b.l2(this.book.name));
                headerHolder.getCategoryText().setText(s0.j.a.e.e.m.u.b.l2(this.book.category));
                headerHolder.getWordsText().setText(spannableStringBuilder);
                headerHolder.getReadersText().setText(spannableStringBuilder1);
                if(this.book.status == 2){
                    headerHolder.getStatusText().setText(s0.j.a.e.e.m.u.b.l2(context.getResources().getString(R.string.book_status_code2)));
                }else{
                    headerHolder.getStatusText().setText(s0.j.a.e.e.m.u.b.l2( context.getResources().getString(R.string.book_status_code)));
                }

                headerHolder.getReadersNumText().setText(s0.j.a.e.e.m.u.b.l2(context.getResources().getString(R.string.book_detail_reader_num)));

                TextView ratingNumberText2 = headerHolder.getRatingNumberText();
                String vote2 = context.getString(R.string.detail_book_vote_num);
                Intrinsics.checkExpressionValueIsNotNull(vote2,"mContext.getString(R.string.detail_book_vote_num)");
                // The vote count is formatted again here rather than reusing the other branch's
                // result, because only one branch runs per bind.
                String formatCount2 = NumberFormatter.format(this.book.voteCount, context);
                String string2 = String.format(vote2, new Object[]{formatCount2});
                Intrinsics.checkExpressionValueIsNotNull(string2,"java.lang.String.format(format, *args)");
                ratingNumberText2.setText(s0.j.a.e.e.m.u.b.l2(string2));
            }
        }
    }

}
