/*
 * Keeps the icon and name views of one navigation cell, found by id once at creation;
 * NavigatorAdapter loads the image into icon and sets the title on name.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

public final class NavigationHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;

    public NavigationHolder(@NonNull View view) {
        super(view);
        View findViewById = view.findViewById(R.id.store_item_navigation_icon);
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.store_item_navigation_name);
        this.name = (TextView) findViewById2;
    }
}
