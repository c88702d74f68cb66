/*
 * Translates an operation's input type into the stem-separation type the task runs with, through a
 * read-only table of 26 pairs built when the class initializes. Basic and HiFi inputs each map
 * straight to their own separation type, so a HiFi input needs no second pass through
 * BasicToHiFiSeparationMap. Several targets, such as GuitarOthers, Bassless, Drumless, Otherless,
 * DialogueMusicEffectsHiFi and the drum-kit HiFi type, have no entry in either basic/HiFi table,
 * so converting them further yields null.
 */
package app.mapping;

import ai.moises.data.model.TaskSeparationType;
import ai.moises.data.model.operations.operationinput.OperationInputType;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class InputToSeparationTypeMap {

    /**
     * Pairs are listed one by one rather than matched by name, because key and value spellings
     * differ (Accompaniment becomes Others, Hifi becomes HiFi, Other becomes Others). A new
     * OperationInputType left out of this table gets null from get, and since the field is typed
     * Object, callers must cast it to Map before any lookup.
     */
    public static final Object inputToSeparation = MapsKt.mapOf(new Pair[]{
            new Pair<>(OperationInputType.VocalsAccompaniment, TaskSeparationType.VocalsOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassOther, TaskSeparationType.VocalsDrumsBassOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassPianoOther, TaskSeparationType.VocalsDrumsBassPianoOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassPianoOtherHiFi, TaskSeparationType.VocalsDrumsBassPianoOthersHiFi),
            new Pair<>(OperationInputType.GuitarOther, TaskSeparationType.GuitarOthers),
            new Pair<>(OperationInputType.VocalsBackingVocalsAccompaniment, TaskSeparationType.VocalsBackingVocalsOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassGuitarOthers, TaskSeparationType.VocalsDrumsBassGuitarOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassAcousticElectricOthers, TaskSeparationType.VocalsDrumsBassAcousticElectricOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassStringsOthers, TaskSeparationType.VocalsDrumsBassStringsOthers),
            new Pair<>(OperationInputType.Bassless, TaskSeparationType.Bassless),
            new Pair<>(OperationInputType.Drumless, TaskSeparationType.Drumless),
            new Pair<>(OperationInputType.Otherless, TaskSeparationType.Otherless),
            new Pair<>(OperationInputType.VocalsOtherHiFi, TaskSeparationType.VocalsOthersHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassOtherHiFi, TaskSeparationType.VocalsDrumsBassOthersHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassGuitarOthersHiFi, TaskSeparationType.VocalsDrumsBassGuitarOthersHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassAcousticElectricOthersHifi, TaskSeparationType.VocalsDrumsBassAcousticElectricOthersHiFi),
            new Pair<>(OperationInputType.VocalsBackingVocalsAccompanimentHiFi, TaskSeparationType.VocalsBackingVocalsOthersHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassStringsOthersHiFi, TaskSeparationType.VocalsDrumsBassStringsOthersHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassWindOthers, TaskSeparationType.VocalsDrumsBassWindOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassWindOthersHiFi, TaskSeparationType.VocalsDrumsBassWindOthersHiFi),
            new Pair<>(OperationInputType.DialogueMusicEffectsHiFi, TaskSeparationType.DialogueMusicEffectsHiFi),
            new Pair<>(OperationInputType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi, TaskSeparationType.KickSnareTomsHatCymbalsOtherDrumsOtherKitHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassKeysOther, TaskSeparationType.VocalsDrumsBassKeysOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassKeysOtherHiFi, TaskSeparationType.VocalsDrumsBassKeysOthersHiFi),
            new Pair<>(OperationInputType.VocalsDrumsBassLeadRhythmOthers, TaskSeparationType.VocalsDrumsBassLeadRhythmOthers),
            new Pair<>(OperationInputType.VocalsDrumsBassLeadRhythmOthersHifi, TaskSeparationType.VocalsDrumsBassLeadRhythmOthersHiFi)
    });

}
