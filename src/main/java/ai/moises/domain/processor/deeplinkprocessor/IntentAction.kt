package ai.moises.domain.processor.deeplinkprocessor

/** What a received link asks the app to do. DeepLinkResultListener picks its branch by ordinal. */
enum class IntentAction {
    UploadSong,
    OpenMixer,
    OpenChordsGridMixer,
    OpenPricingPage,
    OpenPlaylist,
    Browser,
    SetlistInvite,
    GroupInvite,
    OpenSetlists,
}
