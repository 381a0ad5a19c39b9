/*
 * Holds the views of the welfare header: a nested RecyclerView for the sign-in list, a sign-in
 * text view, an AspectRatioLayout and a header image, all found and type-checked once in the
 * constructor.
 */
package com.obvevel.app.ui.welfare2.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

import elritix.io.component.widget.AspectRatioLayout;

public final class HeaderWelfareHolder extends RecyclerView.ViewHolder {
    public final AspectRatioLayout headerLayout;
    public final ImageView headerImage;
    public final TextView signIn;
    /**
     * A nested list; this constructor sets no adapter or layout manager on it, so the binding code
     * must supply both before it shows items.
     */
    public final RecyclerView signInList;

    /**
     * Each missing id or wrong view type throws here, before any binding happens.
     */
    public HeaderWelfareHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.welfare_sign_in_list);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.welfare_sign_in_list)");
        this.signInList = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.welfare_sign_in);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.welfare_sign_in)");
        this.signIn = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.item_benefits_header_layout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.i…m_benefits_header_layout)");
        this.headerLayout = (AspectRatioLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.item_benefits_header_image);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.item_benefits_header_image)");
        this.headerImage = (ImageView) findViewById4;
    }
}
