/*
 * Sends a click on whatever view it is set on to the held activity's back handling, as if back
 * were pressed.
 */
package common.app.base.ui.about;

import android.app.Activity;
import android.view.View;

/** The old About screen's toolbar arrow: back. */
public final class BackNavigationListener implements View.OnClickListener {
    private final Activity activity;

    public BackNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
