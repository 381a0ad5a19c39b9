/*
 * Six callbacks, one per payment event, each carrying that event's result type;
 * GooglePaymentService takes an implementation through setPaymentListener.
 */
package group.deny.platform_api.payment;

import androidx.work.impl.model.f_2;

import app.payment2.ConsumeResult;
import app.payment2.PurchaseInfo;
import app.payment2.PurchaseResult;
import app.payment2.SkuItem;

import java.util.List;

/**
 * What a payment platform reports to the screen that started it.
 */
public interface PaymentListener {
    void onOrderCreated(ConsumeResult result);

    void onPaymentCancelled();

    void onPaymentVerified(PurchaseResult result);

    void onProductsLoaded(List<SkuItem> products);

    void onPurchaseCompleted(List<PurchaseInfo> purchases, boolean success);

    void onPurchaseHistory(f_2 result);
}
