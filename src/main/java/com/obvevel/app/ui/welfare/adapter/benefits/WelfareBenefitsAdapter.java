/*
 * Provides one section of a vlayout DelegateAdapter page: a single header cell holding a title and
 * a nested, non-scrolling vertical list of benefit items. Callers set headerTitle and
 * benefitItems. The section has one item when the list is non-empty and none otherwise. Each bind
 * hands the list to BenefitsAdapter and shows or hides the title. The nested adapter is one
 * instance kept on this object, so every header holder it creates shares it.
 */
package com.obvevel.app.ui.welfare.adapter.benefits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obvevel.app.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import shared.remote.data.model.BenefitItem;

public class WelfareBenefitsAdapter extends DelegateAdapter.Adapter {

    public String headerTitle = "";
    public List<BenefitItem> benefitItems = new ArrayList<>();
    /**
     * Created once and attached to each new holder; bindHeader feeds it benefitItems with
     * setNewData.
     */
    public BenefitsAdapter benefitsAdapter = new BenefitsAdapter();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single full-width cell, matching the item count of at most one.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHeaderHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type for the one kind of cell; onCreateViewHolder ignores viewType and always
        // builds a header holder.
        return 3;
    }

    @Override
    public int getItemCount() {
        // An empty list makes the section contribute no cell at all, so callers must notify the
        // outer adapter after filling benefitItems for the cell to appear.
        if (benefitItems.isEmpty()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderHolder) holder);
    }

    public void bindHeader(@NonNull HeaderHolder holder) {
        // With no items the cell is hidden. Otherwise the nested adapter receives the current list
        // before the cell is made visible.
        if (benefitItems.size() <= 0) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            benefitsAdapter.setNewData(benefitItems);
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.title.setText(headerTitle);
        // The default empty headerTitle hides the TextView so it takes no space; any non-empty
        // title shows it.
        holder.title.setVisibility(headerTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    public HeaderHolder createHeaderHolder(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cqsc_welfare_benefits_list, parent, false);
        HeaderHolder holder = new HeaderHolder(view);
        // Nested scrolling is off and the layout manager refuses vertical scrolling, so the inner
        // list never scrolls by itself and the outer page does the scrolling.
        holder.welfareBenefitsList.setNestedScrollingEnabled(false);
        holder.welfareBenefitsList.setHasFixedSize(true);
        holder.welfareBenefitsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.welfareBenefitsList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
        holder.welfareBenefitsList.setAdapter(benefitsAdapter);
        return holder;
    }

    /**
     * ButterKnife.bind fills both annotated fields through the binding class before setFocusable
     * runs, so welfareBenefitsList is non-null there.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.welfare_benefits_list)
        public RecyclerView welfareBenefitsList;

        @BindView(R.id.welfare_benefits_list_title)
        public TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list cannot take focus, so focus stays with the surrounding page.
            welfareBenefitsList.setFocusable(false);
        }
    }
}
