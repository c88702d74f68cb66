/*
 * One shared instance named logout in category 2, passed straight to AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class LogoutEvent extends AnalyticsEvent3 {
    public static final LogoutEvent LOGOUT = new LogoutEvent("logout", 2);

    public LogoutEvent(String str, int category) {
        super(str, category);
    }
}
