/*
 * Builds a table from each PlayerSettingsType ordinal to a case number, LOCAL to 1 and GLOBAL to
 * 2, so a switch can branch on the table entry.
 */
package ai.moises.data.repository.playersettings;

// Ordinal lookup table used by switches over PlayerSettingsType.
public abstract class PlayerSettingsTypeMapper {
    public static final int[] $SwitchMap$ai$moises$data$repository$playersettings$PlayerSettingsType;

    static {
        // Slots for unlisted constants stay 0, and each NoSuchFieldError catch leaves just that
        // one slot at 0 rather than failing class setup.
        int[] mapping = new int[PlayerSettingsType.values().length];
        try {
            mapping[PlayerSettingsType.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PlayerSettingsType.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$repository$playersettings$PlayerSettingsType = mapping;
    }
}
