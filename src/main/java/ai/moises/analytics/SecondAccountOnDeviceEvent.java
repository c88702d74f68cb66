/*
 * One shared instance named second_account_on_device in category 2, the category also used by the
 * login and logout events.
 */
package ai.moises.analytics;

public final class SecondAccountOnDeviceEvent extends AnalyticsEvent3 {
    public static final SecondAccountOnDeviceEvent SECOND_ACCOUNT_ON_DEVICE = new SecondAccountOnDeviceEvent("second_account_on_device", 2);

    public SecondAccountOnDeviceEvent(String str, int category) {
        super(str, category);
    }
}
