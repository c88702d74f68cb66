/*
 * Defines one shared instance named about_click_twitter_icon with category 1, forwarded unchanged
 * to AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class AboutClickTwitterIconEvent extends AnalyticsEvent3 {
    public static final AboutClickTwitterIconEvent ABOUT_CLICK_TWITTER_ICON = new AboutClickTwitterIconEvent("about_click_twitter_icon", 1);

    public AboutClickTwitterIconEvent(String str, int category) {
        super(str, category);
    }
}
