/*
 * Defines one shared instance named about_click_facebook_icon with category 1, forwarded unchanged
 * to AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class AboutClickFacebookIconEvent extends AnalyticsEvent3 {
    public static final AboutClickFacebookIconEvent ABOUT_CLICK_FACEBOOK_ICON = new AboutClickFacebookIconEvent("about_click_facebook_icon", 1);

    public AboutClickFacebookIconEvent(String str, int category) {
        super(str, category);
    }
}
