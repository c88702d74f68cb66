/*
 * One shared instance named third_account_on_device in category 2, the category used by the login
 * events.
 */
package ai.moises.analytics;

public final class ThirdAccountOnDeviceEvent extends AnalyticsEvent3 {
    public static final ThirdAccountOnDeviceEvent THIRD_ACCOUNT_ON_DEVICE = new ThirdAccountOnDeviceEvent("third_account_on_device", 2);

    public ThirdAccountOnDeviceEvent(String str, int category) {
        super(str, category);
    }
}
