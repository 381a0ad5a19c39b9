/*
 * Keeps the BannerView of the store header, found by id when the holder is built; TypeDailyAdapter
 * sets its data and its click listener.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.evbetor.app.widget.BannerView;

public final class DailyHeaderHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final BannerView banner;

    public DailyHeaderHolder(@NonNull View view) {
        super(view);
        View findViewById = view.findViewById(R.id.book_store_banner);
        this.banner = (BannerView) findViewById;
    }
}
