/*
 * Caches the views of one benefit row so that binding code reads them from fields instead of
 * searching the item view each time. Every lookup is checked in the constructor, so a layout that
 * lacks any of these ids, or puts an id on a view of another type, fails when the holder is
 * created rather than when it is bound.
 */
package com.obvevel.app.ui.welfare2.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitsHolder extends RecyclerView.ViewHolder {
    public final TextView action;
    public final TextView caption;
    public final TextView coinText;
    public final ProgressBar missionProgress;
    /**
     * Typed as a plain View, so any view type with this id is accepted; the progress title and bar
     * have their own fields.
     */
    public final View missionProgressGroup;
    public final TextView missionProgressTitle;
    /**
     * Also a plain View; only the id has to exist.
     */
    public final View line;
    public final TextView title;

    public BenefitsHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.item_benefits_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.item_benefits_title)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.item_benefits_coin);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.item_benefits_coin)");
        // The coin image is looked up, null-checked and cast but not kept in a field, so the
        // layout must still contain it.
        ImageView imageView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.item_benefits_coin_text);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.item_benefits_coin_text)");
        this.coinText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.item_benefits_caption);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.item_benefits_caption)");
        this.caption = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.item_benefits_mission_progress_group);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById(R.id.i…s_mission_progress_group)");
        this.missionProgressGroup = findViewById5;
        View findViewById6 = view.findViewById(R.id.item_benefits_mission_progress_title);
        Intrinsics.checkExpressionValueIsNotNull(findViewById6, "view.findViewById(R.id.i…s_mission_progress_title)");
        this.missionProgressTitle = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.item_benefits_mission_progress);
        Intrinsics.checkExpressionValueIsNotNull(findViewById7, "view.findViewById(R.id.i…enefits_mission_progress)");
        this.missionProgress = (ProgressBar) findViewById7;
        View findViewById8 = view.findViewById(R.id.item_benefits_action);
        Intrinsics.checkExpressionValueIsNotNull(findViewById8, "view.findViewById(R.id.item_benefits_action)");
        this.action = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.item_benefits_line);
        Intrinsics.checkExpressionValueIsNotNull(findViewById9, "view.findViewById(R.id.item_benefits_line)");
        this.line = findViewById9;
    }
}
