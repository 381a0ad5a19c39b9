/*
 * Holds the name TextView that ItemTitle3Adapter writes its title into; construction throws if
 * tv_name is missing or is not a TextView.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookDetailItem3TitleHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public BookDetailItem3TitleHolder(View view) {
        super(view);
        View nameView = view.findViewById(R.id.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.tv_name)");
        this.nameText = (TextView) nameView;
    }
}
