/*
 * Drives the countdown label on a reader ad view, ticking once per second until the given duration
 * ends. A variant of 0 means the binding is an AdCardBinding and any other value means an
 * AdBinding, so the binding passed in must match or the casts in both callbacks throw. Each tick
 * rewrites the label with the seconds left. On finish the label switches to the next-page string,
 * the timer is cancelled and onComplete runs.
 */
package app.reader.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.framework.common.ui.reader_group.WelvaNoLazy;

import com.obvevel.app.R;

import kotlin.jvm.functions.Function0;

import app.binding.AdCardBinding;
import app.binding.AdBinding;

import androidx.viewbinding.ViewBinding;

public final class AdCountdownTimer extends CountDownTimer {
    public final ViewBinding binding;
    /**
     * Caps the shown seconds, so rounding up never displays more than this total.
     */
    public final int totalSeconds;
    /**
     * Must be a WelvaNoLazy instance, because onFinish casts it before invoking.
     */
    public final Function0 onComplete;
    public final int variant;

    public AdCountdownTimer(ViewBinding viewBinding, int i, Function0 function0, long j, int i2) {
        // j is the total duration in milliseconds, and the tick interval is fixed at one second.
        super(j, 1000L);
        this.variant = i2;
        this.binding = viewBinding;
        this.totalSeconds = i;
        this.onComplete = function0;
    }

    @Override
    public final void onFinish() {
        switch (variant) {
            case 0: {
                AdCardBinding adCardBinding = (AdCardBinding) binding;
                adCardBinding.countDownContent.setText(adCardBinding.root.getContext().getString(R.string.reader_ad_next_page));
                cancel();
                ((WelvaNoLazy) onComplete).invoke();
                break;
            }
            default: {
                AdBinding adBinding = (AdBinding) binding;
                adBinding.adCountDownContent.setText(adBinding.rootView.getContext().getString(R.string.reader_ad_next_page));
                cancel();
                ((WelvaNoLazy) onComplete).invoke();
                break;
            }
        }
    }

    @Override
    public final void onTick(long j) {
        switch (variant) {
            case 0: {
                AdCardBinding adCardBinding = (AdCardBinding) binding;
                TextView tv = adCardBinding.countDownContent;
                // Rounds the time left up to whole seconds and caps it. With totalSeconds 5, a
                // tick at 5000 ms gives 6 and shows 5, and a tick at 4200 ms also shows 5.
                Object[] objArr = {Long.valueOf(Math.min(totalSeconds, (j / 1000) + 1))};
                Context ctx = adCardBinding.root.getContext();
                tv.setText(ctx.getString(R.string.reader_ad_countdown_content, objArr));
                break;
            }
            default: {
                AdBinding adBinding = (AdBinding) binding;
                TextView tv = adBinding.adCountDownContent;
                Object[] objArr = {Long.valueOf(Math.min(totalSeconds, (j / 1000) + 1))};
                Context ctx = adBinding.rootView.getContext();
                tv.setText(ctx.getString(R.string.reader_ad_countdown_content, objArr));
                break;
            }
        }
    }
}
