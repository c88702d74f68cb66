/*
 * Immutable UI state for a toggle button: an icon id plus flags for activation, blocking, menu
 * placement, icon color change and background. Equality, hashing and toString cover all six
 * fields. copy$default builds a changed copy, taking either the caller's value or the current one
 * for each field according to a bitmask.
 */
package ai.moises.ui.common.togglebutton;

import ai.moises.analytics.AnalyticsUtils;

public final class ToggleButtonUiState {

    public final boolean activated;

    public final boolean changeIconColor;
    public final boolean enableBg;
    public final int iconId;
    public final boolean isBlocked;
    public final boolean isMenuItem;

    /**
     * Defaulting constructor: each set bit in mask replaces the matching argument with false,
     * while changeIconColor is always true and enableBg always false. For mask 6, activated and
     * isBlocked become false and isMenuItem keeps its argument.
     */
    public ToggleButtonUiState(int iconId, boolean activated, boolean isBlocked, boolean isMenuItem, int mask) {
        this(iconId, (mask & 2) != 0 ? false : activated, (mask & 4) != 0 ? false : isBlocked, (mask & 8) != 0 ? false : isMenuItem, true, false);
    }

    public ToggleButtonUiState(int iconId, boolean activated, boolean isBlocked, boolean isMenuItem, boolean changeIconColor, boolean enableBg) {
        super();
        this.iconId = iconId;
        this.activated = activated;
        this.isBlocked = isBlocked;
        this.isMenuItem = isMenuItem;
        this.changeIconColor = changeIconColor;
        this.enableBg = enableBg;
    }

    // Bits set in mask keep the current value instead of the given one.
    public static ToggleButtonUiState copy$default(ToggleButtonUiState toggleButtonUiState, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int mask) {
        // iconId is always carried over. For mask 0x22, activated and enableBg come from the
        // original, while isBlocked, isMenuItem and changeIconColor come from z2, z3 and z4.
        int iconId = toggleButtonUiState.iconId;
        boolean activated = (mask & 2) != 0 ? toggleButtonUiState.activated : z;
        boolean isBlocked = (mask & 4) != 0 ? toggleButtonUiState.isBlocked : z2;
        boolean isMenuItem = (mask & 8) != 0 ? toggleButtonUiState.isMenuItem : z3;
        boolean changeIconColor = (mask & 0x10) != 0 ? toggleButtonUiState.changeIconColor : z4;
        boolean enableBg = (mask & 0x20) != 0 ? toggleButtonUiState.enableBg : z5;
        return new ToggleButtonUiState(iconId, activated, isBlocked, isMenuItem, changeIconColor, enableBg);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleButtonUiState)) {
            return false;
        }
        ToggleButtonUiState otherState = (ToggleButtonUiState) other;
        if (this.iconId != otherState.iconId) {
            return false;
        }
        if (this.activated != otherState.activated) {
            return false;
        }
        if (this.isBlocked != otherState.isBlocked) {
            return false;
        }
        if (this.isMenuItem != otherState.isMenuItem) {
            return false;
        }
        if (this.changeIconColor != otherState.changeIconColor) {
            return false;
        }
        return this.enableBg == otherState.enableBg;
    }

    @Override
    public final int hashCode() {
        // Folds in the fields in declaration order, starting from iconId times 31, and adds
        // enableBg last without a further multiply.
        int hash = AnalyticsUtils.combineBooleanHash(AnalyticsUtils.combineBooleanHash(AnalyticsUtils.combineBooleanHash(AnalyticsUtils.combineBooleanHash(Integer.hashCode(iconId) * 31, 31, activated), 31, isBlocked), 31, isMenuItem), 31, changeIconColor);
        return Boolean.hashCode(enableBg) + hash;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ToggleButtonUiState(iconId=");
        stringBuilder.append(this.iconId);
        stringBuilder.append(", activated=");
        stringBuilder.append(this.activated);
        stringBuilder.append(", isBlocked=");
        stringBuilder.append(this.isBlocked);
        stringBuilder.append(", isMenuItem=");
        stringBuilder.append(this.isMenuItem);
        stringBuilder.append(", changeIconColor=");
        stringBuilder.append(this.changeIconColor);
        stringBuilder.append(", enableBg=");
        stringBuilder.append(this.enableBg);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
