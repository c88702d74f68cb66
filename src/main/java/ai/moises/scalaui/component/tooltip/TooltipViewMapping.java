/*
 * Holds two lookup tables filled in one static initializer, both indexed by enum ordinal. The
 * first covers ScalaUITooltipView.TipPosition and numbers its six positions 1 to 6, from TopCenter
 * through BottomEnd. The second covers ScalaUITooltipView.TooltipType and numbers Compact 1 and
 * Middle 2.
 */
package ai.moises.scalaui.component.tooltip;

public abstract class TooltipViewMapping {
    public static final int[] $SwitchMap$ai$moises$scalaui$component$tooltip$ScalaUITooltipView$TipPosition;
    public static final int[] $SwitchMap$ai$moises$scalaui$component$tooltip$ScalaUITooltipView$TooltipType;

    static {
        // Each array is sized from its own enum's values(), so no ordinal runs past the end;
        // constants not listed here, or ones that fail to resolve, keep 0.
        int[] tipPositions = new int[ScalaUITooltipView.TipPosition.values().length];
        try {
            tipPositions[ScalaUITooltipView.TipPosition.TopCenter.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tipPositions[ScalaUITooltipView.TipPosition.TopStart.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tipPositions[ScalaUITooltipView.TipPosition.TopEnd.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tipPositions[ScalaUITooltipView.TipPosition.BottomCenter.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tipPositions[ScalaUITooltipView.TipPosition.BottomStart.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tipPositions[ScalaUITooltipView.TipPosition.BottomEnd.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ai$moises$scalaui$component$tooltip$ScalaUITooltipView$TipPosition = tipPositions;
        // The tip table is published before this one is built, and the two share no slots, so
        // numbering starts again at 1.
        int[] tooltipTypes = new int[ScalaUITooltipView.TooltipType.values().length];
        try {
            tooltipTypes[ScalaUITooltipView.TooltipType.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            tooltipTypes[ScalaUITooltipView.TooltipType.Middle.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ai$moises$scalaui$component$tooltip$ScalaUITooltipView$TooltipType = tooltipTypes;
    }
}
