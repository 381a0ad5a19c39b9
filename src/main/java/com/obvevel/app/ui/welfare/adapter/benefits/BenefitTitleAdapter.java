/*
 * vlayout section with exactly one row, the cqsc_benefit_title header. On bind, the title is set
 * to null, which a TextView shows as empty text.
 */
package com.obvevel.app.ui.welfare.adapter.benefits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obvevel.app.R;


import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import android.view.LayoutInflater;

public final class BenefitTitleAdapter extends DelegateAdapter.Adapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder titleHolder = (Holder) holder;
        titleHolder.titleView.setText((CharSequence) null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the parent's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cqsc_benefit_title, parent, false);
        return new Holder(view);
    }

    /**
     * Holds the section title view, looked up once per inflated row.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public Holder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.benefit_section_title);
        }
    }
}
