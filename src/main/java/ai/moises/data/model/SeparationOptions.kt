/*
 * Keeps a fixed catalogue of track-separation options and groups separation types into sets by
 * access tier. initialList is the master list of 22 items, and premiumSupportedTaskSeparationTypes
 * is built from it on first access by dropping every type in ProUser.restrictSeparations. ProUser
 * and FreeUserBlock hold plain sets that callers test membership against, and
 * legacySupportedTaskSeparationTypes is private to this object. Nothing here builds the sets from
 * the list, so adding a type means placing it in initialList and also choosing which sets include
 * it.
 */
package ai.moises.data.model

import ai.moises.data.model.SeparationOptionItem.SeparationTracksItem

object SeparationOptions {

    /**
     * Each standard type is followed by its HiFi variant, except DialogueMusicEffectsHiFi and
     * KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi, which come last and have no standard partner.
     * hiFi is set to true on every entry except the first and third, which take the constructor
     * default. The filter below keeps this order.
     */
    val initialList: List<SeparationOptionItem> =
        listOf(
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassOthers
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsOthers
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsBackingVocalsOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsBackingVocalsOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassGuitarOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassGuitarOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassLeadRhythmOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassLeadRhythmOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassAcousticElectricOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassAcousticElectricOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassPianoOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassPianoOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassKeysOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassKeysOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassStringsOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassStringsOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassWindOthers,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.VocalsDrumsBassWindOthersHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.DialogueMusicEffectsHiFi,
                hiFi = true
            ),
            SeparationTracksItem(
                taskSeparationType = TaskSeparationType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi,
                hiFi = true
            )
        )

    // All items except the track separations reserved for pro users
    val premiumSupportedTaskSeparationTypes: List<SeparationOptionItem> by lazy {
        // Runs once, on first access. Items that are not SeparationTracksItem cast to null, and
        // null is never in the set, so those items are kept. With the current data, all 12
        // HiFi-named types are removed, leaving the 10 standard entries from VocalsDrumsBassOthers
        // to VocalsDrumsBassWindOthers.
        initialList
            .filter { (it as? SeparationTracksItem)?.taskSeparationType !in ProUser.restrictSeparations }
    }

    /**
     * Holds the two types whose entries in initialList omit hiFi. They are also the only standard
     * types left out of FreeUserBlock.newAPI.
     */
    private val legacySupportedTaskSeparationTypes = setOf(
        TaskSeparationType.VocalsDrumsBassOthers,
        TaskSeparationType.VocalsOthers,
    )

    object ProUser {
        // Holds exactly the 12 HiFi-named types found in initialList. Filtering by this set
        // therefore removes every HiFi variant and no standard type.
        val restrictSeparations = setOf(
            TaskSeparationType.VocalsOthersHiFi,
            TaskSeparationType.VocalsDrumsBassOthersHiFi,
            TaskSeparationType.VocalsDrumsBassGuitarOthersHiFi,
            TaskSeparationType.VocalsDrumsBassAcousticElectricOthersHiFi,
            TaskSeparationType.VocalsBackingVocalsOthersHiFi,
            TaskSeparationType.VocalsDrumsBassPianoOthersHiFi,
            TaskSeparationType.VocalsDrumsBassStringsOthersHiFi,
            TaskSeparationType.VocalsDrumsBassWindOthersHiFi,
            TaskSeparationType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi,
            TaskSeparationType.DialogueMusicEffectsHiFi,
            TaskSeparationType.VocalsDrumsBassKeysOthersHiFi,
            TaskSeparationType.VocalsDrumsBassLeadRhythmOthersHiFi,
        )

        // Both entries are also in restrictSeparations, so they are already excluded from
        // premiumSupportedTaskSeparationTypes.
        val specializedSeparations = setOf(
            TaskSeparationType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi,
            TaskSeparationType.DialogueMusicEffectsHiFi
        )
    }

    object FreeUserBlock {
        /**
         * Lists the eight standard types other than VocalsDrumsBassOthers and VocalsOthers. Their
         * HiFi variants are not included here; they are held in ProUser.restrictSeparations
         * instead.
         */
        val newAPI = setOf(
            TaskSeparationType.VocalsDrumsBassGuitarOthers,
            TaskSeparationType.VocalsDrumsBassAcousticElectricOthers,
            TaskSeparationType.VocalsDrumsBassPianoOthers,
            TaskSeparationType.VocalsBackingVocalsOthers,
            TaskSeparationType.VocalsDrumsBassStringsOthers,
            TaskSeparationType.VocalsDrumsBassWindOthers,
            TaskSeparationType.VocalsDrumsBassKeysOthers,
            TaskSeparationType.VocalsDrumsBassLeadRhythmOthers,
        )
    }
}
