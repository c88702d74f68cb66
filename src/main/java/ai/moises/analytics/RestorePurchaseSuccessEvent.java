/*
 * One shared instance named restore_purchase_success in category 9, the same category the
 * restore-failed event uses.
 */
package ai.moises.analytics;

public final class RestorePurchaseSuccessEvent extends AnalyticsEvent3 {
    public static final RestorePurchaseSuccessEvent RESTORE_PURCHASE_SUCCESS = new RestorePurchaseSuccessEvent("restore_purchase_success", 9);

    public RestorePurchaseSuccessEvent(String str, int category) {
        super(str, category);
    }
}
