/*
 * Holds a fixed, read-only lookup from each of ten basic stem-separation types to its HiFi
 * counterpart, built once when the class initializes. HiFiToBasicSeparationMap holds the exact
 * reverse pairs, so an entry added or changed here must be mirrored there to keep conversions in
 * both directions consistent.
 */
package app.mapping;

import ai.moises.data.model.TaskSeparationType;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class BasicToHiFiSeparationMap {

    /**
     * Typed as Object, so callers must cast to Map before lookup; a separation type with no pair
     * here, such as GuitarOthers or Bassless, gets null from get.
     */
    public static final Object basicToHiFi = MapsKt.mapOf(new Pair[]{
            new Pair<>(TaskSeparationType.VocalsOthers, TaskSeparationType.VocalsOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassOthers, TaskSeparationType.VocalsDrumsBassOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassGuitarOthers, TaskSeparationType.VocalsDrumsBassGuitarOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassAcousticElectricOthers, TaskSeparationType.VocalsDrumsBassAcousticElectricOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsBackingVocalsOthers, TaskSeparationType.VocalsBackingVocalsOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassPianoOthers, TaskSeparationType.VocalsDrumsBassPianoOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassStringsOthers, TaskSeparationType.VocalsDrumsBassStringsOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassWindOthers, TaskSeparationType.VocalsDrumsBassWindOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassKeysOthers, TaskSeparationType.VocalsDrumsBassKeysOthersHiFi),
            new Pair<>(TaskSeparationType.VocalsDrumsBassLeadRhythmOthers, TaskSeparationType.VocalsDrumsBassLeadRhythmOthersHiFi)
    });

}
