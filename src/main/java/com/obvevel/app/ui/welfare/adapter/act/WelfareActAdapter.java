/*
 * vlayout section showing one row that holds a horizontal list of activity items. When the row
 * binds, items is handed to the shared actAdapter. getItemCount returns 0 for an empty list so the
 * section takes no rows, and bindActHolder also hides a bound row when the list is empty.
 */
package com.obvevel.app.ui.welfare.adapter.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obvevel.app.R;

import java.util.ArrayList;
import java.util.List;

import lib.app.main.ui.welfare.adapter.act.ActLayoutManager;
import lib.remote.data.model.ActItem;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class WelfareActAdapter extends DelegateAdapter.Adapter {

    /**
     * Read only when the row binds, so changes appear after the next bind.
     */
    public List<ActItem> items = new ArrayList<>();

    /**
     * A single instance shared by every holder this adapter creates.
     */
    public ActAdapter actAdapter = new ActAdapter();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.welfare_act_list)
        public RecyclerView welfareActList;
        @BindView(R.id.welfare_act_more)
        public View welfareActMore;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Keeps the nested list from taking focus.
            welfareActList.setFocusable(false);
        }
    }

    public void bindActHolder(@NonNull Holder holder) {
        // The size is never negative, so this branch is taken only for an empty list.
        if (items.size() <= 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            // The data is passed before the row is made visible.
            actAdapter.setNewData(items);
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // At most one row: 0 when empty, otherwise 1 regardless of how many items there are.
        return items.isEmpty() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindActHolder((Holder) holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public Holder createHolder(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cqsc_welfare_act_list, parent, false);
        Holder holder = new Holder(view);
        // Fixed size and disabled nested scrolling keep the horizontal list from joining the outer
        // list's nested scrolling.
        holder.welfareActList.setHasFixedSize(true);
        holder.welfareActList.setNestedScrollingEnabled(false);
        // Horizontal and not reversed, so the first item is at the start edge.
        holder.welfareActList.setLayoutManager(new ActLayoutManager(this, context, RecyclerView.HORIZONTAL, false));
        holder.welfareActMore.setOnClickListener(v -> {
            throw null;
        });
        // With its default behaviour, this listener intercepts no touch events.
        holder.welfareActList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
        holder.welfareActList.setAdapter(actAdapter);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type, distinct from 1 and from 3 and 4 used by the other section adapters.
        return 2;
    }
}
