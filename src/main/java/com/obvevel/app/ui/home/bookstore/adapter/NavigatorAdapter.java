/*
 * Shows a list of navigation entries as a five-column grid section of a virtual-layout
 * RecyclerView, with one cell per entry. The constructor stores the list and an optional click
 * listener. e() builds the grid layout helper. onCreateViewHolder inflates each cell and wires its
 * click to the listener, and onBindViewHolder sets the title and loads the icon for the entry at
 * that position. The item count, the bind step and getNavigationItem all read the same list by
 * position.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.home.store.adapter.OnItemClickListener;
import com.data.domain.model.NavigationItem;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.holder.NavigationHolder;

import java.io.PrintStream;
import java.util.List;

import media.image.loader.request.ImageRequest;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import s0.j.a.e.e.m.u.b;

import support.base.app.ui.common.ext.UiUtils;

public final class NavigatorAdapter extends TypeAdapter {

    // Every navigation entry takes a single span.
    public static final class SingleSpanLookup extends GridLayoutHelper.SpanSizeLookup {
        @Override
        public int getSpanSize(int i) {
            return 1;
        }
    }
    /**
     * Read directly by adapter position for the count, for binding and for lookup; it is kept by
     * reference, not copied.
     */
    @NonNull
    public final List<NavigationItem> navigations;
    /**
     * May be null; the click handler passes it on as it is.
     */
    @Nullable
    public final OnItemClickListener listener;

    public NavigatorAdapter(@NonNull List<NavigationItem> list, @Nullable OnItemClickListener listener) {
        super();
        this.navigations = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public com.alibaba.android.vlayout.LayoutHelper e() {
        // There are five spans per row and SingleSpanLookup gives every entry one span, so five
        // entries fill a row; for example, 12 entries give rows of 5, 5 and 2.
        GridLayoutHelper gVar = new GridLayoutHelper(5);
        gVar.t = true;
        gVar.setSpanSizeLookup(new SingleSpanLookup());
        // The 2 dp value is converted to pixels once and passed as the first and third argument of
        // l, with zero for the other two.
        int i = (int) UiUtils.dpToPx(2.0f);
        gVar.l(i, 0, i, 0);
        gVar.m = -1;
        return gVar;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof NavigationHolder) {
            NavigationItem navigation = this.navigations.get(position);
            NavigationHolder navigationHolder = (NavigationHolder) holder;
            // The title goes through b.g2 before it is set on the name view.
            navigationHolder.name.setText(b.g2(navigation.title));
            View view = holder.itemView;
            Context applicationContext = view.getContext();
            ImageView imageView = navigationHolder.icon;
            String url = navigation.imageUrl;
            // The request uses the item view's context; the loading drawable shows while the URL
            // loads, and the error drawable shows if the load fails.
            s0.f.a.g requestBuilder = UiUtils.imageLoader(applicationContext).m();
            requestBuilder.W(url);
            ((ImageRequest) requestBuilder).placeholder(R.drawable.app_navigator_loading_bg).error(R.drawable.app_navigator_error_bg).into(imageView);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PrintStream out = System.out;
        // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_navigation, parent, false);
        final NavigationHolder navigationHolder = new NavigationHolder(itemView);
        // The position is read at click time through getAdapterPosition rather than captured here,
        // because the holder is reused for other positions.
        navigationHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reports the click, leaving the last argument at its default
                b.W0(NavigatorAdapter.this.listener, Event.NAVIGATOR, navigationHolder.getAdapterPosition(), null, 4, null);
            }
        });
        return navigationHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell reports the same view type, 5.
        return 5;
    }

    @Override
    public int getItemCount() {
        return this.navigations.size();
    }

    @Override
    public boolean a() {
        return false;
    }

    /**
     * Overrides the base version, which throws UnsupportedOperationException; a position outside
     * the list throws IndexOutOfBoundsException from List.get.
     */
    @Override
    public NavigationItem getNavigationItem(int position) {
        return this.navigations.get(position);
    }
}
