/*
 * Defines one shared instance named about_click_youtube_icon with category 1, forwarded unchanged
 * to AnalyticsEvent3.
 */
package ai.moises.analytics;

public final class AboutClickYoutubeIconEvent extends AnalyticsEvent3 {
    public static final AboutClickYoutubeIconEvent ABOUT_CLICK_YOUTUBE_ICON = new AboutClickYoutubeIconEvent("about_click_youtube_icon", 1);

    public AboutClickYoutubeIconEvent(String str, int category) {
        super(str, category);
    }
}
