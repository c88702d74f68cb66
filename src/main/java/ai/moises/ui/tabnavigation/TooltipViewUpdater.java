/*
 * Runnable that makes one fixed change to a tooltip view each time it runs; the change is chosen
 * by the kind passed to the constructor.
 */
package ai.moises.ui.tabnavigation;

import ai.moises.scalaui.component.tooltip.ScalaUITooltipView;

import android.view.View;

public final class TooltipViewUpdater implements Runnable {

    public final ScalaUITooltipView view;

    public TooltipViewUpdater(ScalaUITooltipView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // kind 0 shows the tooltip, any other kind enables it
        switch (kind) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setEnabled(true);
                break;
        }

    }

    /**
     * Picks the branch in run; it is final and set only in the constructor, so an instance repeats
     * the same change on every run.
     */
    public final int kind;
}
