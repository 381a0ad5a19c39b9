/*
 * Click listener that toggles expansion of a CommHolder's descText. The type given at construction
 * picks the branch, and types 0 and 1 behave alike. The holder is stored as Object and cast to
 * CommHolder on each click, so it must be one.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.View;

import com.obvevel.app.ui.detail.adapter.holder.CommHolder;

public final class CommClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;

    public CommClickListener(int i, Object obj) {
        this.type = i;
        this.holder = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ((CommHolder) this.holder).descText.toggle();
        } else if (i == 1) {
            ((CommHolder) this.holder).descText.toggle();
        } else {
            throw null;
        }
    }
}
