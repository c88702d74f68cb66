/*
 * Defines one shared instance named about_click_instagram_icon with category 1, forwarded
 * unchanged to AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class AboutClickInstagramIconEvent extends AnalyticsEvent3 {
    public static final AboutClickInstagramIconEvent ABOUT_CLICK_INSTAGRAM_ICON = new AboutClickInstagramIconEvent("about_click_instagram_icon", 1);

    public AboutClickInstagramIconEvent(String str, int category) {
        super(str, category);
    }
}
