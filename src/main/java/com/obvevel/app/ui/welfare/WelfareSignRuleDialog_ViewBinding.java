/*
 * Assigns the dialog's close, description and title views by id. Each lookup is required, so an
 * absent id or a wrong view type raises an error naming the field.
 */
package com.obvevel.app.ui.welfare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class WelfareSignRuleDialog_ViewBinding implements Unbinder {

    @UiThread
    public WelfareSignRuleDialog_ViewBinding(WelfareSignRuleDialog target) {
        // Searches the window's decor view, which holds these views only after a content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareSignRuleDialog_ViewBinding(WelfareSignRuleDialog target, View view) {
        target.mCloseView = Utils.findRequiredView(view, R.id.dialog_rule_close, "field 'mCloseView'");
        target.mRuleDesc = Utils.findRequiredViewAsType(view, R.id.dialog_rule_desc, "field 'mRuleDesc'", TextView.class);
        target.mRuleTitle = Utils.findRequiredViewAsType(view, R.id.dialog_rule_title, "field 'mRuleTitle'", TextView.class);
    }

    /**
     * The fields set in the constructor are left in place.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }

}
