/*
 * One shared instance named restore_purchase_failed in category 9, the same category the
 * restore-success event uses.
 */
package ai.moises.analytics;

public final class RestorePurchaseFailedEvent extends AnalyticsEvent3 {
    public static final RestorePurchaseFailedEvent RESTORE_PURCHASE_FAILED = new RestorePurchaseFailedEvent("restore_purchase_failed", 9);

    public RestorePurchaseFailedEvent(String str, int category) {
        super(str, category);
    }
}
