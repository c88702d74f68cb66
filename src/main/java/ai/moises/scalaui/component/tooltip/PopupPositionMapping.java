/*
 * Maps each ScalaUIPopupTooltip$PopupPosition ordinal to a case number from 1 to 6, in the order
 * TopCenter, TopStart, TopEnd, BottomCenter, BottomStart, BottomEnd, and publishes the finished
 * table through one static field. Each store sits in its own try block, so a constant that fails
 * to resolve leaves only its own slot at 0.
 */
package ai.moises.scalaui.component.tooltip;

public abstract class PopupPositionMapping {
    public static final int[] $SwitchMap$ai$moises$scalaui$component$tooltip$ScalaUIPopupTooltip$PopupPosition;

    static {
        int[] mapping = new int[ScalaUIPopupTooltip$PopupPosition.values().length];
        try {
            mapping[ScalaUIPopupTooltip$PopupPosition.TopCenter.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUIPopupTooltip$PopupPosition.TopStart.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUIPopupTooltip$PopupPosition.TopEnd.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUIPopupTooltip$PopupPosition.BottomCenter.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUIPopupTooltip$PopupPosition.BottomStart.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUIPopupTooltip$PopupPosition.BottomEnd.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is assigned once, after all six stores, so a lookup with BottomEnd's ordinal
        // always reads 6.
        $SwitchMap$ai$moises$scalaui$component$tooltip$ScalaUIPopupTooltip$PopupPosition = mapping;
    }
}
