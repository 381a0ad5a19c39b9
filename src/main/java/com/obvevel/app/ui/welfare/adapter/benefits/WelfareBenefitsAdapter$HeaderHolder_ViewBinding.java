/*
 * Connects a WelfareBenefitsAdapter.HeaderHolder to its layout. The constructor finds the nested
 * RecyclerView and the title TextView by id and stores them on the holder, and unbind clears those
 * same two fields. findRequiredViewAsType throws instead of returning null when a view is absent
 * or has another type.
 */
package com.obvevel.app.ui.welfare.adapter.benefits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class WelfareBenefitsAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private WelfareBenefitsAdapter.HeaderHolder target;

    @UiThread
    public WelfareBenefitsAdapter$HeaderHolder_ViewBinding(WelfareBenefitsAdapter.HeaderHolder holder, View view) {
        this.target = holder;
        holder.welfareBenefitsList = Utils.findRequiredViewAsType(view, R.id.welfare_benefits_list, "field 'welfareBenefitsList'", RecyclerView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.welfare_benefits_list_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulls both view fields so the holder no longer keeps the inflated views reachable after
        // unbinding.
        target.welfareBenefitsList = null;
        target.title = null;
    }
}
