package com.obvevel.app.ui.welfare.adapter.benefits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obvevel.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s0.b.a.a.k.i;

/**
 * vlayout section for benefits with a title row first. Position 0 gets view type 3 and a
 * TitleHolder from cqsc_benefit_title; every other position gets type 4 and a Holder from
 * cqsc_item_benefits. The layout helper is a new i. A click on an item's action button reports
 * that holder's adapter position to onItemClickListener when one is set.
 */
public final class BenefitsItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    /**
     * Receives the clicked adapter position; while null, clicks are ignored.
     */
    public Function1<? super Integer, Unit> onItemClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new i();
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 3 and position 5 gives 4.
        return position == 0 ? 3 : 4;
    }

    /**
     * Holds the section title view for the position-0 row.
     */
    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public TitleHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.benefit_section_title);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        itemView.getContext();

        if (holder instanceof Holder) {
            throw null;
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).titleView.setText((CharSequence) null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        // Any type other than 3 builds an item holder.
        if (viewType == 3) {
            View titleView = LayoutInflater.from(context).inflate(R.layout.cqsc_benefit_title, parent, false);
            viewHolder = new TitleHolder(titleView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.cqsc_item_benefits, parent, false);
            final Holder holder = new Holder(itemView);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at click time so it follows moves. It can be
                    // RecyclerView.NO_POSITION (-1) if the holder has been removed but not yet
                    // laid out.
                    int pos = holder.getAdapterPosition();
                    Function1 listener = BenefitsItemAdapter.this.onItemClickListener;
                    if (listener != null) {
                        // The Unit result is not used.
                        Unit unit = (Unit) listener.invoke(pos);
                    }

                }
            });
            viewHolder = holder;
        }

        return viewHolder;
    }

    /**
     * Holds the eight views of a benefit row, each looked up once when the row is inflated.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView caption;
        public final TextView coinText;
        public final TextView actionButton;
        public final View missionProgressGroup;
        public final ProgressBar missionProgress;
        public final TextView missionProgressTitle;
        public final View line;

        public Holder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.item_benefits_title);
            this.caption = (TextView) view.findViewById(R.id.item_benefits_caption);
            this.coinText = (TextView) view.findViewById(R.id.item_benefits_coin_text);
            this.actionButton = (TextView) view.findViewById(R.id.item_benefits_action);
            this.missionProgressGroup = view.findViewById(R.id.item_benefits_mission_progress_group);
            this.missionProgress = (ProgressBar) view.findViewById(R.id.item_benefits_mission_progress);
            this.missionProgressTitle = (TextView) view.findViewById(R.id.item_benefits_mission_progress_title);
            this.line = view.findViewById(R.id.item_benefits_line);
        }
    }


}
