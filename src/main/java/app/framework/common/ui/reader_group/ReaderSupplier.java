/*
 * Creates a new object for the Context on each invoke, chosen by the type fixed at construction: 0
 * builds an OverScroller, 2 a NotifierView, while 1 and any other type return the results of two
 * static factory calls.
 */
package app.framework.common.ui.reader_group;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.briveto.app.widgets.swipedismiss.NotifierView;

import kotlin.jvm.functions.Function0;

public final class ReaderSupplier implements Function0 {
    public final int type;
    public final Context context;

    public ReaderSupplier(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                int state = ReaderView.STATE_NONE;
                // A factor of 1.25, above DecelerateInterpolator's default of 1.0, makes the
                // slowdown steeper.
                return new OverScroller(context, new DecelerateInterpolator(1.25f));
            case 1:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n.b(context);
            case 2:
                return new NotifierView(context);
            default:
                return com.inmobi.media.q_2.a(context);
        }
    }
}
