/*
 * Holds a fixed, read-only lookup from each of ten HiFi stem-separation types back to its basic
 * type, built once at class initialization. Every pair is the reverse of one in
 * BasicToHiFiSeparationMap, so the two tables must change together or a round trip will land on a
 * different type.
 */
package app.mapping;

import ai.moises.data.model.TaskSeparationType;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class HiFiToBasicSeparationMap {

    /**
     * Declared as Object, so callers cast to Map; a basic type used as a key, or a HiFi type with
     * no basic form such as DialogueMusicEffectsHiFi, returns null.
     */
    public static final Object hiFiToBasic = MapsKt.mapOf(new Pair[]{
            new Pair<>(TaskSeparationType.VocalsOthersHiFi, TaskSeparationType.VocalsOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassOthersHiFi, TaskSeparationType.VocalsDrumsBassOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassGuitarOthersHiFi, TaskSeparationType.VocalsDrumsBassGuitarOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassAcousticElectricOthersHiFi, TaskSeparationType.VocalsDrumsBassAcousticElectricOthers),
            new Pair<>(TaskSeparationType.VocalsBackingVocalsOthersHiFi, TaskSeparationType.VocalsBackingVocalsOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassPianoOthersHiFi, TaskSeparationType.VocalsDrumsBassPianoOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassStringsOthersHiFi, TaskSeparationType.VocalsDrumsBassStringsOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassWindOthersHiFi, TaskSeparationType.VocalsDrumsBassWindOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassKeysOthersHiFi, TaskSeparationType.VocalsDrumsBassKeysOthers),
            new Pair<>(TaskSeparationType.VocalsDrumsBassLeadRhythmOthersHiFi, TaskSeparationType.VocalsDrumsBassLeadRhythmOthers)
    });

}
