/*
 * Immutable value describing which export options can be chosen: individual tracks, a mixed track,
 * or the original recording. Equality, hashing and text form are all defined over exactly these
 * three flags, so two states with the same flags are interchangeable.
 */
package ai.moises.ui.exportoptionselector;

import ai.moises.analytics.AnalyticsUtils;

public final class ExportOptionSelectorUiState {
    public final boolean isExportRecordingEnabled;
    public final boolean isIndividualEnabled;
    public final boolean isMixedEnabled;

    /**
     * The argument order (individual, mixed, recording) differs from the field declaration order,
     * so callers must pass the flags in this order.
     */
    public ExportOptionSelectorUiState(boolean isIndividualEnabled, boolean isMixedEnabled, boolean isExportRecordingEnabled) {
        this.isIndividualEnabled = isIndividualEnabled;
        this.isMixedEnabled = isMixedEnabled;
        this.isExportRecordingEnabled = isExportRecordingEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ExportOptionSelectorUiState) {
            ExportOptionSelectorUiState exportOptionSelectorUiState = (ExportOptionSelectorUiState) obj;
            // Each flag is compared in turn, and the first mismatch returns false.
            if (this.isIndividualEnabled != exportOptionSelectorUiState.isIndividualEnabled) {
                return false;
            }
            if (this.isMixedEnabled != exportOptionSelectorUiState.isMixedEnabled) {
                return false;
            }
            return this.isExportRecordingEnabled == exportOptionSelectorUiState.isExportRecordingEnabled;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The individual flag's hash times 31 is combined with the mixed flag through
        // AnalyticsUtils.combineBooleanHash, and the recording flag's hash is added. Every input
        // is a flag that equals compares, so equal states hash equally.
        return Boolean.hashCode(this.isExportRecordingEnabled) + AnalyticsUtils.combineBooleanHash(Boolean.hashCode(this.isIndividualEnabled) * 31, 31, this.isMixedEnabled);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ExportOptionSelectorUiState(isIndividualEnabled=");
        sb2.append(this.isIndividualEnabled);
        sb2.append(", isMixedEnabled=");
        sb2.append(this.isMixedEnabled);
        sb2.append(", isExportRecordingEnabled=");
        sb2.append(this.isExportRecordingEnabled);
        sb2.append(")");
        return sb2.toString();
    }
}
