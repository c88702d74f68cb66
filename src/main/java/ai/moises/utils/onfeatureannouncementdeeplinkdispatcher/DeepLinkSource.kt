/*
 * Tags where a deep link came from for OnDeepLinkDispatcher.
 */
package ai.moises.utils.onfeatureannouncementdeeplinkdispatcher

enum class DeepLinkSource {
    External, FeatureAnnouncement
}
