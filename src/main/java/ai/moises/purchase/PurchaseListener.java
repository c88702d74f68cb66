/*
 * Store operations that report their results through Kotlin callbacks instead of return values,
 * each taking a user id plus a success and an error callback.
 */
package ai.moises.purchase;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The purchase manager: the store operations that the screens call. RevenueCatPurchaseManager
 * implements it.
 */
public interface PurchaseListener {
    void isPurchaseAvailable(String userId, Function0<Unit> onSuccess, Function1<? super PurchaseManagerError, Unit> onError);

    /**
     * Takes onError before onSuccess, unlike isPurchaseAvailable and restorePurchase, so
     * positional lambdas must follow this order.
     */
    void purchasePackage(Activity activity, String userId, PurchaseOfferingKey purchaseOfferingKey,
            Function1<? super PurchaseManagerError, Unit> onError, Function0<Unit> onSuccess);

    void restorePurchase(String userId, Function0<Unit> onSuccess, Function1<? super PurchaseManagerError, Unit> onError);

    /**
     * Here the error callback also comes first, and the success callback receives the Boolean
     * answer.
     */
    void currentUserHasPurchased(String userId, Function1<? super PurchaseManagerError, Unit> onError,
            Function1<? super Boolean, Unit> onSuccess);
}
