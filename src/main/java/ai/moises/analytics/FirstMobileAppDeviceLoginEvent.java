/*
 * One shared instance named first_mobileapp_device_login in category 2, the category also used by
 * the login, logout and account-count events here.
 */
package ai.moises.analytics;

public final class FirstMobileAppDeviceLoginEvent extends AnalyticsEvent3 {
    public static final FirstMobileAppDeviceLoginEvent FIRST_MOBILEAPP_DEVICE_LOGIN = new FirstMobileAppDeviceLoginEvent("first_mobileapp_device_login", 2);

    public FirstMobileAppDeviceLoginEvent(String str, int category) {
        super(str, category);
    }
}
