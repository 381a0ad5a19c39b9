package unnamed;

import android.view.View;

import com.evbetor.app.ui.account.paylog.PaymentActivity;
import com.evbetor.app.ui.payment.PayActivity;

/**
 * The top-up records' clicks (a merged listener, by kind): 0 the toolbar's back, 1 "get coins" opens the coin
 * top-up page.
 */
public final class PendingOrder implements View.OnClickListener {
    private final int kind;
    private final PaymentActivity activity;

    public PendingOrder(int kind, PaymentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.startActivity(PayActivity.createIntent(activity, false));
        }
    }
}
