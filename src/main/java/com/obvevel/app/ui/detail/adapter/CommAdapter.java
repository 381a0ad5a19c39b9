/*
 * Renders one book-detail block for a vlayout list: the book's label, its expandable introduction
 * and a line describing its index status. Every displayed string goes through
 * AppUtils.toTraditional or AppUtils.toSimplified, depending on isTraditional, which is fixed at
 * construction. The two halves of onBindViewHolder therefore do the same work and differ only in
 * that conversion. The holder from onCreateViewHolder makes the intro text and its tip toggle
 * expansion through CommClickListener. Clicks on the index view go to the WelfareListener.
 */
package com.obvevel.app.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.CommHolder;
import com.obvevel.app.ui.home.bookstore.adapter.Event;

import java.io.PrintStream;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import com.reader.app.ui.common.listener.WelfareListener;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.common.util.app.ext.text.core.AppUtils;
import com.domain.data.model.BookInfo;

import elritix.io.component.widget.ExpandableTextView;
import android.view.LayoutInflater;

public final class CommAdapter extends TypeAdapter {
    /**
     * Required: the constructor throws through the Kotlin null check when it is null.
     */
    public final BookInfo book;
    public final WelfareListener clickListener;
    public final boolean isTraditional;

    @Override
    public int getItemViewType(int i) {
        // Type 2 for the single row keeps its holder distinct from the 4 and 11 used by the
        // author-books and empty-comment sections.
        return 2;
    }

    public CommAdapter(BookInfo bookInfo, WelfareListener welfareListener, boolean z) {
        if (bookInfo != null) {
            this.book = bookInfo;
            this.clickListener = welfareListener;
            this.isTraditional = z;
            return;
        }
        Intrinsics.throwParameterIsNullException("mBook");
        throw null;
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the book holds.
        return 1;
    }

    @Override
    public LayoutHelper createLayoutManager() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.m = -1;
        return singleLayoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        TextView textView;
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        Context context = view.getContext();
        // Binding is skipped when the holder is of another class or the item view has no context.
        if ((viewHolder instanceof CommHolder) && context != null) {
            if (this.isTraditional) {
                String str2 = this.book.label;
                // A null or empty label hides the label area (8, GONE). Otherwise the area is
                // shown (0, VISIBLE) and filled with the converted label.
                if (str2 == null || str2.length() <= 0) {
                    ((CommHolder) viewHolder).areaView.setVisibility(8);
                } else {
                    CommHolder commHolder = (CommHolder) viewHolder;
                    commHolder.areaView.setVisibility(0);
                    commHolder.labelText.setText(AppUtils.toTraditional(this.book.label));
                }
                CommHolder commHolder2 = (CommHolder) viewHolder;
                ExpandableTextView expandableTextView = commHolder2.descText;
                expandableTextView.toggleViews.add(commHolder2.descTipText);
                String str3 = this.book.intro;
                // A non-empty intro is normalized by AppUtils.normalizeIntro and indented with two
                // ideographic spaces. An empty intro is replaced by the detail_no_intro string,
                // which is then converted like any other text.
                if (((str3.length() == 0 ? 1 : 0)) == 0) {
                    StringBuilder t = new StringBuilder("　　");
                    t.append(AppUtils.normalizeIntro(this.book.intro));
                    str3 = t.toString();
                } else {
                    str3 = context.getString(R.string.detail_no_intro);
                }
                expandableTextView.setText(AppUtils.toTraditional(str3));
            } else {
                String str4 = this.book.label;
                if (str4 == null || str4.length() <= 0) {
                    ((CommHolder) viewHolder).areaView.setVisibility(8);
                } else {
                    CommHolder commHolder3 = (CommHolder) viewHolder;
                    commHolder3.areaView.setVisibility(0);
                    commHolder3.labelText.setText(AppUtils.toSimplified(this.book.label));
                }
                CommHolder commHolder4 = (CommHolder) viewHolder;
                ExpandableTextView expandableTextView2 = commHolder4.descText;
                expandableTextView2.toggleViews.add(commHolder4.descTipText);
                String str5 = this.book.intro;
                if (((str5.length() == 0 ? 1 : 0)) == 0) {
                    StringBuilder t2 = new StringBuilder("　　");
                    t2.append(AppUtils.normalizeIntro(this.book.intro));
                    str5 = t2.toString();
                } else {
                    str5 = context.getString(R.string.detail_no_intro);
                }
                expandableTextView2.setText(AppUtils.toSimplified(str5));
            }
            // For indexStatus 2, the status2 template is filled with latestIndex; a latestIndex of
            // 120 puts 120 into the template's placeholder. Any other status fills the status1
            // template with the update time from AppUtils.formatUpdateTime.
            if (this.book.indexStatus == 2) {
                if (this.isTraditional) {
                    textView = ((CommHolder) viewHolder).indexStatusText;
                    String string = context.getString(R.string.book_detail_index_status2_content);
                    Intrinsics.checkExpressionValueIsNotNull(string, "mContext.getString(R.str…il_index_status2_content)");
                    // Formatting happens before the script conversion, so the inserted value is
                    // converted together with the template text.
                    str = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.book.latestIndex)}, 1));
                    Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(this, *args)");
                    str = AppUtils.toTraditional(str);
                } else {
                    textView = ((CommHolder) viewHolder).indexStatusText;
                    String string2 = context.getString(R.string.book_detail_index_status2_content);
                    Intrinsics.checkExpressionValueIsNotNull(string2, "mContext.getString(R.str…il_index_status2_content)");
                    str = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(this.book.latestIndex)}, 1));
                    Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(this, *args)");
                    str = AppUtils.toSimplified(str);
                }
                textView.setText(str);
            } else if (this.isTraditional) {
                TextView textView2 = ((CommHolder) viewHolder).indexStatusText;
                String string3 = context.getString(R.string.book_detail_index_status1_content);
                Intrinsics.checkExpressionValueIsNotNull(string3, "mContext.getString(R.str…il_index_status1_content)");
                String format = String.format(string3, Arrays.copyOf(new Object[]{AppUtils.formatUpdateTime(this.book.updateTime)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
                textView2.setText(AppUtils.toTraditional(format));
            } else {
                TextView textView3 = ((CommHolder) viewHolder).indexStatusText;
                String string4 = context.getString(R.string.book_detail_index_status1_content);
                Intrinsics.checkExpressionValueIsNotNull(string4, "mContext.getString(R.str…il_index_status1_content)");
                String format2 = String.format(string4, Arrays.copyOf(new Object[]{AppUtils.formatUpdateTime(this.book.updateTime)}, 1));
                Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(this, *args)");
                textView3.setText(AppUtils.toSimplified(format2));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            PrintStream out = System.out;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totoro_book_detail_frag_comm, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            CommHolder commHolder = new CommHolder(view);
            // Types 0 and 1 both toggle descText, so tapping either the intro or its tip expands
            // or collapses the same text.
            commHolder.descText.setOnClickListener(new CommClickListener(0, commHolder));
            commHolder.descTipText.setOnClickListener(new CommClickListener(1, commHolder));
            commHolder.indexView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The event carries the holder's position at click time and the index view's
                    // id. clickListener is called directly, so the adapter needs a non-null
                    // listener whenever the index view can be tapped.
                    CommAdapter.this.clickListener.onEvent(Event.ACT_BOOKINDEX, commHolder.getAdapterPosition(),
                            commHolder.indexView.getId());
                }
            });
            return commHolder;
        }
        Intrinsics.throwParameterIsNullException("parent");
        throw null;
    }
}
