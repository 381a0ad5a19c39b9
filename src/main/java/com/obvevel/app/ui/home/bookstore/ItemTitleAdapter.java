/*
 * Supplies one title row for a store section built on vlayout, showing the section's formatted
 * title and either a countdown chronometer or a "more" link. The row spans the full width of a
 * three-column grid. A click on "more" is reported to the StoreEventListener with Event.MORE and
 * the row's adapter position. The BookList passed in is read on every bind, so its title and
 * countdown decide what is shown.
 */
package com.obvevel.app.ui.home.bookstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.Event;
import com.obvevel.app.ui.home.bookstore.adapter.TypeAdapter;
import com.obvevel.app.ui.home.bookstore.adapter.holder.TitleHolder3;
import com.evbetor.app.widget.LimitChronometer;

import java.io.PrintStream;

import shared.app.arch.ui.home.store.event.StoreEventListener;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import shared.toolkit.app.extensions.extras.misc.utils.AppUtils;
import shared.reader.domain.model.BookList;

import vendor.base.foundation.android.runtime.common.CommonUtils;
import android.view.LayoutInflater;

public final class ItemTitleAdapter extends TypeAdapter {

   /**
    * Source of the title, offset and countdown for this section.
    */
   public final BookList itemData;
   public final StoreEventListener listener;

   @Override
   public int getOffset() {
      return this.itemData.offset;
   }

   @Override
   public boolean isCountingDown() {
      // A positive countdown means the section is timed, and zero or negative means it is not.
      return this.itemData.countdown > 0;
   }

   @Override
   public int getItemCount() {
      String title = this.itemData.title;
      // The section has one row unless p1.w.g.i returns true for the title, in which case it has
      // none.
      return !p1.w.g.i(title) ? 1 : 0;
   }

   @Override
   public int getItemViewType(int position) {
      // Every row has view type 23.
      return 23;
   }

   @Override
   public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
      // Three columns, and the lookup gives each row a span of 3, so the title takes the whole
      // width.
      GridLayoutHelper gridHelper = new GridLayoutHelper(3);
      // Ten dp converted to pixels for the current screen density, then stored in the helper's i
      // field.
      final int spaceWidth = (int) CommonUtils.dpToPx(10.0F);
      gridHelper.t = false;
      gridHelper.setSpanSizeLookup(new ItemTitleSpanSizeLookup());
      gridHelper.i = spaceWidth;
      gridHelper.m = -1;
      return gridHelper;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      PrintStream out = System.out;
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_store_item_title3, parent, false);
      final TitleHolder3 holder = new TitleHolder3(view);
      // The position is read at click time from getAdapterPosition rather than captured when the
      // holder is created, so it follows the holder if rows move.
      holder.more.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AppUtils.onItemEvent$default(listener, Event.MORE, holder.getAdapterPosition(), (Object) null, 4, (Object) null);
         }
      });
      return holder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      View itemView = holder.itemView;
      Context context = itemView.getContext();
      if (holder instanceof TitleHolder3) {
         TitleHolder3 titleHolder = (TitleHolder3) holder;
         titleHolder.name.setText((CharSequence) AppUtils.formatTitle(this.itemData.title));
         // Only one of the chronometer and "more" is visible: countdown 5 shows the chronometer
         // and hides "more", and countdown 0 does the opposite.
         titleHolder.chronometer.setVisibility(this.itemData.countdown > 0 ? View.VISIBLE : View.GONE);
         titleHolder.more.setVisibility(this.itemData.countdown > 0 ? View.GONE : View.VISIBLE);
         if (this.itemData.countdown > 0) {
            titleHolder.chronometer.setVisibility(View.VISIBLE);
            titleHolder.chronometer.setStyled(true);
            // The countdown value becomes the chronometer's elapse time before ticking is started
            // below.
            titleHolder.chronometer.setElapseTime(this.itemData.countdown);
            LimitChronometer chronometer = titleHolder.chronometer;
            // start ticking only when a time has been set
            if (chronometer.elapseTime != 0L) {
               chronometer.post(chronometer.tickRunnable);
            }
         } else {
            titleHolder.chronometer.setVisibility(View.GONE);
            // The "more" text goes through the same title formatting as the section name.
            titleHolder.moreText.setText((CharSequence) AppUtils.formatTitle(context.getString(R.string.store_item_more_text)));
         }
      }
   }

   public ItemTitleAdapter(BookList itemData, StoreEventListener listener) {
      this.itemData = itemData;
      this.listener = listener;
   }
}
