/*
 * One shared instance named first_mobileapp_login in category 2, the category shared by the other
 * login events here.
 */
package ai.moises.analytics;

public final class FirstMobileAppLoginEvent extends AnalyticsEvent3 {
    public static final FirstMobileAppLoginEvent FIRST_MOBILEAPP_LOGIN = new FirstMobileAppLoginEvent("first_mobileapp_login", 2);

    public FirstMobileAppLoginEvent(String str, int category) {
        super(str, category);
    }
}
