package group.deny.platform_api.payment;

import androidx.work.impl.model.f_2;

import app.payment2.ConsumeResult;
import app.payment2.PurchaseResult;

import java.util.List;

/**
 * The List parameters are raw, so element types are unchecked at compile time.
 */
public interface PaymentListener {
    void onOrderCreated(ConsumeResult result);

    void onPaymentCancelled();

    void onPaymentVerified(PurchaseResult result);

    void onProductsLoaded(List products);

    void onPurchaseCompleted(List purchases, boolean success);

    void onPurchaseHistory(f_2 result);
}
