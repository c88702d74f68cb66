/*
 * Keyed by ScalaUIToast.ToastDuration ordinals, this table maps Short to 1 and Long to 2, and any
 * other slot keeps Java's default 0.
 */
package ai.moises.scalaui.component.toast;

public abstract class ToastDurationMapping {
    public static final int[] $SwitchMap$ai$moises$scalaui$component$toast$ScalaUIToast$ToastDuration;

    static {
        // Sizing from values().length makes every ordinal a valid index; an enum with two
        // constants gives a two-slot array.
        int[] mapping = new int[ScalaUIToast.ToastDuration.values().length];
        try {
            mapping[ScalaUIToast.ToastDuration.Short.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ScalaUIToast.ToastDuration.Long.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$ai$moises$scalaui$component$toast$ScalaUIToast$ToastDuration = mapping;
    }
}
