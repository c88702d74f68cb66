/*
 * Builds a table indexed by ExportActionType ordinal, sized to the enum's constant count, where
 * Save maps to 1 and Share to 2, and any other constant keeps 0; each store sits in its own try,
 * so a missing constant leaves only its own slot at 0.
 */
package ai.moises.engine.exportengine.exportaction;

public abstract class ExportActionSwitchMap {
    public static final int[] $SwitchMap$ai$moises$engine$exportengine$exportaction$ExportActionType;

    static {
        int[] ordinals = new int[ExportActionType.values().length];
        try {
            ordinals[ExportActionType.Save.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ExportActionType.Share.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$engine$exportengine$exportaction$ExportActionType = ordinals;
    }
}
