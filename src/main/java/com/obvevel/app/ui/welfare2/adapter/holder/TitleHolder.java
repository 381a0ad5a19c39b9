/*
 * Holds the single title text view of a section title row.
 */
package com.obvevel.app.ui.welfare2.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    /**
     * The view must contain a TextView with id store_item_title_name; otherwise the null check or
     * the cast throws.
     */
    public TitleHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.store_item_title_name);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.store_item_title_name)");
        this.name = (TextView) findViewById;
    }
}
