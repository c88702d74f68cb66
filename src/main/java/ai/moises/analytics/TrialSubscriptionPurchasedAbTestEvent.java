/*
 * One shared NamedEvent instance named ab_test_trial_subscription_purchased, built from the name
 * alone with no category argument.
 */
package ai.moises.analytics;

public final class TrialSubscriptionPurchasedAbTestEvent extends NamedEvent {
    public static final TrialSubscriptionPurchasedAbTestEvent AB_TEST_TRIAL_SUBSCRIPTION_PURCHASED = new TrialSubscriptionPurchasedAbTestEvent("ab_test_trial_subscription_purchased");

    public TrialSubscriptionPurchasedAbTestEvent(String str) {
        super(str);
    }
}
