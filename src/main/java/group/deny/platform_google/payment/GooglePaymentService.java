/*
 * Contract for a Google Play Billing service: querying product details as an Observable, launching
 * a purchase flow, acknowledging purchases, querying history, and reporting results through the
 * PaymentListener set on it.
 */
package group.deny.platform_google.payment;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.payment2.SkuItem;

import group.deny.platform_api.payment.PaymentListener;

import java.util.List;

public interface GooglePaymentService {
    void acknowledgePurchase(String purchaseToken);

    io.reactivex.Observable<List<SkuItem>> queryProductDetails(List<String> productIds);

    void launchBillingFlow(Activity activity, String oldSkuId, String purchaseToken, String orderId, String skuId);

    /**
     * Takes the Billing Library's BillingResult and purchase list, the same arguments its
     * purchases-updated listener receives.
     */
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);

    void onDestroy();

    void queryPurchaseHistory(String productType, String continuationToken);

    void setAutoReconnect(boolean isAutoReconnect);

    void setLoggingEnabled(boolean enabled);

    void setPaymentListener(PaymentListener listener);
}
