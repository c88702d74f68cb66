/*
 * Immutable record of a haptic tick, holding the slider value where it fired and the wall-clock
 * milliseconds when it fired. ScalaUISeekBarChangeListener reads it from the segmented seek bar to
 * decide whether a new tick is due.
 */
package ai.moises.scalaui.component.slider;

import X4.IlG.QVWOacC;

public final class HapticRegister {
    public final float percentage;
    public final long time;

    public HapticRegister(float percentage, long time) {
        this.percentage = percentage;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HapticRegister)) {
            return false;
        }
        HapticRegister hapticRegister = (HapticRegister) obj;
        // Float.compare makes NaN equal NaN and keeps 0.0 and -0.0 apart, unlike the == operator.
        return Float.compare(this.percentage, hapticRegister.percentage) == 0 && this.time == hapticRegister.time;
    }

    @Override
    public final int hashCode() {
        // The percentage hash times 31 plus the time hash, built from the same two fields equals
        // compares.
        return Long.hashCode(this.time) + Float.hashCode(this.percentage) * 31;
    }

    @Override
    public final String toString() {
        return "HapticRegister(percentage=" + this.percentage + ", time=" + this.time + QVWOacC.pKgvIEUmvL;
    }
}
