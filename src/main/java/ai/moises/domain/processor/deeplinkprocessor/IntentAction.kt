package ai.moises.domain.processor.deeplinkprocessor

/** What a received link asks the app to do. */
enum class IntentAction {
    OpenChordsGridMixer,
    UploadSong,
    OpenPricingPage,
    OpenMixer,
    OpenPlaylist,
    Browser,
    SetlistInvite,
    GroupInvite,
    OpenSetlists,
}
