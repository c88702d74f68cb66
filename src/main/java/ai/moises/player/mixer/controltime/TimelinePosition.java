/*
 * Immutable timeline point made of a time position, its percentage and an end time, with
 * field-by-field equality.
 */
package ai.moises.player.mixer.controltime;

import ai.moises.analytics.AnalyticsUtils;

public final class TimelinePosition {
    public final long endTime;
    public final float percentage;
    public final long timePosition;

    public TimelinePosition(float percentage, long timePosition, long endTime) {
        this.timePosition = timePosition;
        this.percentage = percentage;
        this.endTime = endTime;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimelinePosition)) {
            return false;
        }
        TimelinePosition timelinePosition = (TimelinePosition) other;
        // Float.compare makes NaN equal to NaN and tells 0.0f from -0.0f, which == on floats would
        // not.
        return this.timePosition == timelinePosition.timePosition && Float.compare(this.percentage, timelinePosition.percentage) == 0 && this.endTime == timelinePosition.endTime;
    }

    public final int hashCode() {
        // This uses only the three fields that equals compares: timePosition's hash times 31 and
        // the percentage go to combineFloatHash, then endTime's hash is added.
        return Long.hashCode(this.endTime) + AnalyticsUtils.INSTANCE.combineFloatHash(Long.hashCode(this.timePosition) * 31, this.percentage, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        long j = this.timePosition;
        float f = this.percentage;
        return "TimelinePosition(timePosition=" + j + ", percentage=" + f + ", endTime=" + this.endTime + ")";
    }
}
