/*
 * Lookup table from EmptyPageListException.Reason ordinals to small case numbers, OUT_OF_DATA to 1
 * and NO_CONNECTION to 2, for switching on a reason.
 */
package ai.moises.ui.playlist.playlist;

import ai.moises.exception.EmptyPageListException;

public abstract class EmptyPageListReasonSwitchMap {
    public static final int[] $SwitchMap$ai$moises$exception$EmptyPageListException$Reason;

    static {
        int[] iArr = new int[EmptyPageListException.Reason.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed so its slot
        // stays 0.
        try {
            iArr[EmptyPageListException.Reason.OUT_OF_DATA.ordinal()] = 1;
        } catch (NoSuchFieldError later) {
        }
        try {
            iArr[EmptyPageListException.Reason.NO_CONNECTION.ordinal()] = 2;
        } catch (NoSuchFieldError later2) {
        }
        $SwitchMap$ai$moises$exception$EmptyPageListException$Reason = iArr;
    }
}
