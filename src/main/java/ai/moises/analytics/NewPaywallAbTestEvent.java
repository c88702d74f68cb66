/*
 * One shared NamedEvent instance named ab_test_new_paywall, which getName returns unchanged.
 */
package ai.moises.analytics;

public final class NewPaywallAbTestEvent extends NamedEvent {
    public static final NewPaywallAbTestEvent AB_TEST_NEW_PAYWALL = new NewPaywallAbTestEvent("ab_test_new_paywall");

    public NewPaywallAbTestEvent(String str) {
        super(str);
    }
}
