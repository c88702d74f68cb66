/*
 * One shared NamedEvent instance named ab_test_price_subscription_purchased, built from the name
 * alone with no category argument.
 */
package ai.moises.analytics;

public final class PriceSubscriptionPurchasedAbTestEvent extends NamedEvent {
    public static final PriceSubscriptionPurchasedAbTestEvent AB_TEST_PRICE_SUBSCRIPTION_PURCHASED = new PriceSubscriptionPurchasedAbTestEvent("ab_test_price_subscription_purchased");

    public PriceSubscriptionPurchasedAbTestEvent(String str) {
        super(str);
    }
}
