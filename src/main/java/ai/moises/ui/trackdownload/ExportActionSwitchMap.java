/*
 * Maps ExportActionType ordinals to case numbers: Save gives 1, Share gives 2, and every other
 * constant gives 0.
 */
package ai.moises.ui.trackdownload;

import ai.moises.engine.exportengine.exportaction.ExportActionType;

public abstract class ExportActionSwitchMap {

    public static final int[] $SwitchMap$ai$moises$engine$exportengine$exportaction$ExportActionType;

    static  {
        // Sized from values(), so each ordinal has a slot; a caught NoSuchFieldError leaves that
        // entry at 0.
        int[] mapping = new int[ExportActionType.values().length];
        try {
            mapping[ExportActionType.Save.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ExportActionType.Share.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$engine$exportengine$exportaction$ExportActionType = mapping;
    }
}
