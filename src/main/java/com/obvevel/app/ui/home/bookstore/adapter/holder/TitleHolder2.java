/*
 * Keeps the name text and the more view of a section title row, each found by id once at creation.
 * more is kept as a plain View, so that id may be any kind of widget.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

public final class TitleHolder2 extends RecyclerView.ViewHolder {
    @NonNull
    public final TextView name;
    @NonNull
    public final View more;

    public TitleHolder2(@NonNull View view) {
        super(view);
        // A view under this id that is not a TextView throws ClassCastException during
        // construction.
        View findViewById = view.findViewById(R.id.store_item_title_name);
        this.name = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.store_item_more);
        this.more = findViewById2;
        // Looked up, but not kept in a field
        view.findViewById(R.id.store_item_title_more);
    }
}
