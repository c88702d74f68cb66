/*
 * Builds a lookup table indexed by ScalaUISimpleToast.ToastDuration ordinals that gives Short case
 * number 1 and Long case number 2, so a switch over that enum can work on plain ints.
 */
package ai.moises.scalaui.component.toast;

public abstract class SimpleToastDurationMapping {
    public static final int[] $SwitchMap$ai$moises$scalaui$component$toast$ScalaUISimpleToast$ToastDuration;

    static {
        int[] mapping = new int[ScalaUISimpleToast.ToastDuration.values().length];
        // If the constant cannot be resolved at run time, the error is swallowed and its slot
        // stays 0, which no case number uses.
        try {
            mapping[ScalaUISimpleToast.ToastDuration.Short.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUISimpleToast.ToastDuration.Long.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ai$moises$scalaui$component$toast$ScalaUISimpleToast$ToastDuration = mapping;
    }
}
