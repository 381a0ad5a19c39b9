/*
 * Keeps the views of a section title row that has a countdown: the name text, the more view, its
 * text, and a LimitChronometer. Each is found by id once at creation. Unlike TitleHolder2, it
 * keeps the store_item_title_more text in a field.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.evbetor.app.widget.LimitChronometer;

public final class TitleHolder3 extends RecyclerView.ViewHolder {
    @NonNull
    public final TextView name;
    @NonNull
    public final View more;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final LimitChronometer chronometer;

    public TitleHolder3(@NonNull View view) {
        super(view);
        View findViewById = view.findViewById(R.id.store_item_title_name);
        this.name = (TextView) findViewById;
        // more stays a plain View with no cast, so only the other three lookups can fail on a
        // wrong view kind.
        View findViewById2 = view.findViewById(R.id.store_item_more);
        this.more = findViewById2;
        View findViewById3 = view.findViewById(R.id.store_item_title_more);
        this.moreText = (TextView) findViewById3;
        // Cast to LimitChronometer, so this id must be that widget in the layout, or construction
        // throws ClassCastException.
        View findViewById4 = view.findViewById(R.id.store_item_title_chronometer);
        this.chronometer = (LimitChronometer) findViewById4;
    }
}
