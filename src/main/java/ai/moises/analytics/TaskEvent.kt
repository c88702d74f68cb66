/*
 * Lists upload sources with their string values; Deeplink's value is camel-case deepLink, unlike
 * the other lowercase strings.
 */
package ai.moises.analytics

object TaskEvent {
    enum class UploadSource(val value: String) {
        External("external"),
        Search("search"),
        Library("library"),
        Deeplink("deepLink"),
        Playlist("playlist"),
        Swipe("swipe"),
        ShortCut("shortcut"),
        Mixer("mixer"),
        Recorder("recorder"),
    }
}
