/*
 * Builds two lookup tables, one for CommunicationPreferences.Mode and one for
 * CommunicationPreferences.Type, mapping each constant's ordinal to a case number for switches.
 * Constants not listed keep the default slot value 0. Every assignment sits in its own
 * NoSuchFieldError catch, so a constant missing at run time zeroes only its own slot and the
 * remaining entries are still filled.
 */
package ai.moises.data.repository.userrepository;

import ai.moises.data.model.userpreferences.CommunicationPreferences;

// Ordinal lookup tables used by switches over CommunicationPreferences.Mode and .Type.
public abstract class CommunicationPreferencesSwitchMapper {
    public static final int[] $SwitchMap$ai$moises$data$model$userpreferences$CommunicationPreferences$Mode;
    public static final int[] $SwitchMap$ai$moises$data$model$userpreferences$CommunicationPreferences$Type;

    static {
        // Mode table: Email maps to 1 and Push to 2, sized to however many Mode constants exist.
        int[] modeMapping = new int[CommunicationPreferences.Mode.values().length];
        try {
            modeMapping[CommunicationPreferences.Mode.Email.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMapping[CommunicationPreferences.Mode.Push.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$userpreferences$CommunicationPreferences$Mode = modeMapping;
        // Type table: Activity maps to 1, Updates to 2 and Collaboration to 3; any further Type
        // constant reads 0.
        int[] typeMapping = new int[CommunicationPreferences.Type.values().length];
        try {
            typeMapping[CommunicationPreferences.Type.Activity.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[CommunicationPreferences.Type.Updates.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[CommunicationPreferences.Type.Collaboration.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$userpreferences$CommunicationPreferences$Type = typeMapping;
    }
}
