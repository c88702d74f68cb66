/*
 * Maps InviteDeniedReason ordinals to case numbers: only Full gets 1, and every other reason stays
 * 0.
 */
package ai.moises.ui.invitedenied;

/**
 * Ordinal lookup table for switches over {@code InviteDeniedReason}.
 */
public abstract class InviteDeniedReasonSwitchMaps {

    public static final int[] $SwitchMap$ai$moises$ui$invitedenied$InviteDeniedReason;

    static {
        int[] reasonMap = new int[InviteDeniedReason.values().length];
        try {
            // If Full is missing at run time, its slot stays 0 and setting up the class does not
            // fail.
            reasonMap[InviteDeniedReason.Full.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$ui$invitedenied$InviteDeniedReason = reasonMap;
    }
}
