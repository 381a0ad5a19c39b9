package group.deny.platform_google.payment;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;

import group.deny.platform_api.payment.PaymentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * queryProductDetails is the only method returning a value; every other method is void.
 */
public interface GooglePaymentService {
    void acknowledgePurchase(String purchaseToken);

    io.reactivex.internal.operators.observable.e_2 queryProductDetails(ArrayList productIds);

    void launchBillingFlow(Activity activity, String productId, String productType, String gid, String feedback);

    /**
     * Takes a Play Billing result together with a raw, unchecked purchase list.
     */
    void onPurchasesUpdated(BillingResult result, List purchases);

    void onDestroy();

    void queryPurchaseHistory(String productType, String continuationToken);

    void setAutoReconnect(boolean isAutoReconnect);

    void setLoggingEnabled(boolean enabled);

    void setPaymentListener(PaymentListener listener);
}
