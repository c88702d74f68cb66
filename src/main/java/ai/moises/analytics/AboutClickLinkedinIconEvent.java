/*
 * Defines one shared instance named about_click_linkedin_icon with category 1, forwarded unchanged
 * to AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class AboutClickLinkedinIconEvent extends AnalyticsEvent3 {
    public static final AboutClickLinkedinIconEvent ABOUT_CLICK_LINKEDIN_ICON = new AboutClickLinkedinIconEvent("about_click_linkedin_icon", 1);

    public AboutClickLinkedinIconEvent(String str, int category) {
        super(str, category);
    }
}
