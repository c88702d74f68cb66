/*
 * Defines one shared instance named about_click_whats_new with category 1, passed straight to
 * AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class AboutClickWhatsNewEvent extends AnalyticsEvent3 {
    public static final AboutClickWhatsNewEvent ABOUT_CLICK_WHATS_NEW = new AboutClickWhatsNewEvent("about_click_whats_new", 1);

    public AboutClickWhatsNewEvent(String str, int category) {
        super(str, category);
    }
}
