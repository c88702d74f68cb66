/*
 * Each class stores only its constructor argument as a public read-only property. None has methods
 * or any state beyond that property.
 */
package ai.moises.ui

/*
 * Assisted-factory holders that SwitchingProvider hands out (indices 155, 168 to 177 and 183 to
 * 192). Each keeps the provider that built it; a caller reaches the component through
 * switchingProvider.
 */
class RemoveNonEditableSharedPlaylistsProviderFactory(val switchingProvider: SwitchingProvider)
/**
 * Every declaration below has the same shape. None is a data class, so equality stays object
 * identity even for two holders built on one provider.
 */
class PlayerWorkerFactory(val switchingProvider: SwitchingProvider)
class SearchTrackWorkerFactory(val switchingProvider: SwitchingProvider)
class VerifyNonCreativeAccountWorkerFactory(val switchingProvider: SwitchingProvider)
class CampaignCacheWorkerFactory(val switchingProvider: SwitchingProvider)
class ExportRecorderWorkerFactory(val switchingProvider: SwitchingProvider)
class ExportWorkerFactory(val switchingProvider: SwitchingProvider)
class OffloadTracksWorkerFactory(val switchingProvider: SwitchingProvider)
class PauseMasterMixWorkerFactory(val switchingProvider: SwitchingProvider)
class RemoveVocalWorkerFactory(val switchingProvider: SwitchingProvider)
class RemoveLyricsWorkerFactory(val switchingProvider: SwitchingProvider)
/**
 * Each property is set once at construction and cannot be reassigned, so a holder always points to
 * the provider that created it.
 */
class ValidationDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
class UploadDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
class PricingDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
class MixerDeeplinkProcessorFactory(val switchingProvider: SwitchingProvider)
class GridChordsDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
class PlaylistDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
class BrowserDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
class SetlistInviteDeeplinkProcessorFactory(val switchingProvider: SwitchingProvider)
class GroupInviteDeeplinkProcessorFactory(val switchingProvider: SwitchingProvider)
class SetlistsDeepLinkProcessorFactory(val switchingProvider: SwitchingProvider)
