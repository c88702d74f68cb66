/*
 * Caps fling speed for three selector views, picked by kind: 0 for an EffectSelectorView, 1 for a
 * TextCarousel, any other value for a WheelSelector. When the horizontal velocity's size exceeds
 * threshold, it starts a new fling on the target's RecyclerView at threshold with the original
 * sign and the vertical velocity unchanged, then returns true so the original fling is consumed.
 * Otherwise it returns false and the normal fling goes ahead. The TextCarousel constructor fixes
 * kind to 1, and that case also declines until the carousel reports it is initialized.
 */
package ai.moises.ui.common.effectselector;

import ai.moises.ui.common.textcarousel.TextCarousel;
import ai.moises.ui.common.wheelselector.WheelSelector;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectorFlingListener extends RecyclerView.OnFlingListener {
    public final int kind;
    public final int threshold;
    public final ViewGroup target;

    public SelectorFlingListener(TextCarousel textCarousel, int i) {
        this.kind = 1;
        this.target = textCarousel;
        this.threshold = i;
    }

    @Override
    public final boolean onFling(int i, int i2) {
        boolean z;
        int i3 = this.kind;
        Object obj = this.target;
        // Flings faster than the threshold are clamped to the threshold speed
        switch (i3) {
            case 0:
                int abs = Math.abs(i);
                int i4 = this.threshold;
                if (abs > i4) {
                    // The replacement speed is threshold times the sign of i, so its size never goes
                    // beyond threshold.
                    i4 *= Integer.signum(i);
                    ((EffectSelectorView) obj).getRecyclerView().fling(i4, i2);
                    z = true;
                } else {
                    z = false;
                }
                return z;
            case 1:
                TextCarousel textCarousel = (TextCarousel) obj;
                if (!textCarousel.getInitialized() || Math.abs(i) <= this.threshold) {
                    return false;
                }
                // E.g. threshold 3000 and velocity -8000 give -3000; a velocity of exactly 3000 is
                // not above the threshold and passes through untouched.
                int abs2 = Integer.signum(i) * this.threshold;
                textCarousel.getRecyclerView().fling(abs2, i2);
                return true;
            default:
                int abs3 = Math.abs(i);
                int i5 = this.threshold;
                if (abs3 > i5) {
                    i5 *= Integer.signum(i);
                    ((WheelSelector) obj).getRecyclerView().fling(i5, i2);
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }

    /**
     * kind picks the branch, so the target must be of the matching view type, or the cast in
     * onFling throws.
     */
    public SelectorFlingListener(int i, ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.threshold = i;
        this.target = viewGroup;
    }
}
