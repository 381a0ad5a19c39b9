/*
 * Adapts Android view touch events to the ad activity: it holds the activity and an index, and
 * each onTouch call passes the activity, view and event to one static handler, returning that
 * handler's result as the consumed flag.
 */
package ads.touch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class AdActivityTouchListener implements View.OnTouchListener {

    public final InMobiAdActivity activity;
    public final int callbackIndex;

    public AdActivityTouchListener(InMobiAdActivity activity, int callbackIndex) {
        this.activity = activity;
        this.callbackIndex = callbackIndex;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Forwards to one of the activity's touch handlers, chosen by callbackIndex
        switch (this.callbackIndex) {
            case 0:
                return InMobiAdActivity.a(activity, view, event);
            case 1:
                return InMobiAdActivity.b(activity, view, event);
            case 2:
                return InMobiAdActivity.c(activity, view, event);
            default:
                // Any index other than 0, 1 or 2, including a negative one, lands here.
                return InMobiAdActivity.d(activity, view, event);
        }
    }
}
