package com.obvevel.app.ui.welfare.adapter.act;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

/**
 * Assigns the act list RecyclerView and the more view by id from the source view. Both lookups are
 * required and name the field when they fail.
 */
public class WelfareActAdapter$Holder_ViewBinding implements Unbinder {
    @UiThread
    public WelfareActAdapter$Holder_ViewBinding(WelfareActAdapter.Holder target, View source) {
        target.welfareActList = Utils.findRequiredViewAsType(source, R.id.welfare_act_list, "field 'welfareActList'", RecyclerView.class);
        target.welfareActMore = Utils.findRequiredView(source, R.id.welfare_act_more, "field 'welfareActMore'");
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
