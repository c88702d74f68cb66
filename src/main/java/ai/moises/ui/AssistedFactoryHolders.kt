package ai.moises.ui

/*
 * Assisted-factory holders that SwitchingProvider hands out (indices 155 and 168 to 177). Each
 * keeps the provider that built it; a caller reaches the component through switchingProvider.
 */
class RemoveNonEditableSharedPlaylistsProviderFactory(val switchingProvider: SwitchingProvider)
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
