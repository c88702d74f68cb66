/*
 * Maps each supported operation input type to a new callback object that later produces its input
 * data. Stem types without HiFi in their name go to PlatformBridge or AppSupport, HiFi types go to
 * ImportUrlFragment or MultiPurposeHelper, and the lyrics and section types get their own input
 * classes. Any other type throws NotSupportedOperationInput.
 */
package app.operation.input

import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.exception.NotSupportedOperationInput
import app.utils.PlatformBridge
import app.support.AppSupport
import app.importurl.ImportUrlFragment
import misc.MultiPurposeHelper

object OperationInputFactory {
    /**
     * Every call builds a fresh instance, so each caller gets its own object. Several types share
     * one class and differ only by the integer argument: BeatChords builds PlatformBridge(8) and
     * VocalsAccompaniment builds PlatformBridge(9).
     */
    fun create(operationInputType: OperationInputType): ListenerCallback = when (operationInputType) {
        // BpmDetect is the one non-HiFi type routed to ImportUrlFragment.
        OperationInputType.BpmDetect ->
            ImportUrlFragment(8)

        OperationInputType.BeatChords ->
            PlatformBridge(8)

        // Returned with every field null; the caller sets vocalsPath, language or lyricsModel
        // before building, or the JSON stays empty.
        OperationInputType.Lyrics ->
            LyricsOperationInput()

        OperationInputType.VocalsAccompaniment ->
            PlatformBridge(9)

        OperationInputType.VocalsOtherHiFi ->
            ImportUrlFragment(14)

        OperationInputType.VocalsDrumsBassOther ->
            PlatformBridge(12)

        OperationInputType.VocalsDrumsBassOtherHiFi ->
            ImportUrlFragment(12)

        OperationInputType.VocalsDrumsBassPianoOther ->
            AppSupport(13)

        OperationInputType.VocalsDrumsBassPianoOtherHiFi ->
            MultiPurposeHelper(12)

        OperationInputType.VocalsBackingVocalsAccompaniment ->
            AppSupport(10)

        OperationInputType.VocalsBackingVocalsAccompanimentHiFi ->
            MultiPurposeHelper(9)

        OperationInputType.GuitarOther ->
            AppSupport(9)

        OperationInputType.VocalsDrumsBassGuitarOthers ->
            AppSupport(11)

        OperationInputType.VocalsDrumsBassGuitarOthersHiFi ->
            MultiPurposeHelper(10)

        OperationInputType.VocalsDrumsBassAcousticElectricOthers ->
            PlatformBridge(10)

        OperationInputType.VocalsDrumsBassAcousticElectricOthersHifi ->
            ImportUrlFragment(10)

        OperationInputType.VocalsDrumsBassStringsOthers ->
            PlatformBridge(13)

        OperationInputType.VocalsDrumsBassStringsOthersHiFi ->
            ImportUrlFragment(13)

        OperationInputType.VocalsDrumsBassWindOthers ->
            AppSupport(14)

        OperationInputType.VocalsDrumsBassWindOthersHiFi ->
            MultiPurposeHelper(13)

        OperationInputType.DialogueMusicEffectsHiFi ->
            MultiPurposeHelper(8)

        OperationInputType.VocalsDrumsBassKeysOther ->
            PlatformBridge(11)

        OperationInputType.VocalsDrumsBassKeysOtherHiFi ->
            ImportUrlFragment(11)

        OperationInputType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi ->
            ImportUrlFragment(9)

        OperationInputType.VocalsDrumsBassLeadRhythmOthers ->
            AppSupport(12)

        OperationInputType.VocalsDrumsBassLeadRhythmOthersHifi ->
            MultiPurposeHelper(11)

        // Returned without beatsPath; any type missing from this list falls to the throwing
        // branch.
        OperationInputType.Section ->
            SegmentationOperationInput()

        else ->
            throw NotSupportedOperationInput(operationInputType)
    }
}
